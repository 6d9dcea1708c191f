/*
 * Shows a four-page first-run introduction in a ViewPager with a row of gray dots and a sliding
 * light dot. onCreate finds the views, inflates the pages, sets the adapter, adds the dots and
 * then wires the movement; addDots must run before moveDots, which measures the gap between the
 * first two dots. Scrolling moves the light dot by that gap per page and shows the next button
 * only on the last page, index 3. The button opens LoginActivity when isLogin is true and
 * MainActivity otherwise, then finishes.
 */
package qd.edu.com.jjdx.live.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import qd.edu.com.jjdx.MainActivity;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.adapter.ViewPagerAdatper;
import qd.edu.com.jjdx.utile.Preferences;

public class WelcomeGuideActivity extends AppCompatActivity {
    private ImageView mFore_dot;
    private ImageView mThree_dot;
    private ImageView mTwo_dot;
    private ImageView mOne_dot;
    private ImageView mLight_dots;
    private LinearLayout mIn_ll;
    private ViewPager mIn_vp;
    private Button mBtn_next;
    private List<View> mViewList;
    /**
     * Pixel gap between adjacent dots, set once after the first layout; until then it is 0, so the
     * light dot does not move.
     */
    private int mDistance;
    private Boolean isLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_welcomegui);
        // A missing preference defaults to true, which sends the finish button to LoginActivity.
        isLogin = Preferences.get(this, "isLogin", true);
        initView();
        initData();
        mIn_vp.setAdapter(new ViewPagerAdatper(mViewList));
        addDots();
        moveDots();
    }

    private void moveDots() {
        // Measures after layout because getLeft() is 0 before the views are placed; the listener
        // removes itself so the measurement happens only once.
        mLight_dots.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                            ViewTreeObserver.OnGlobalLayoutListener() {
                                                                                @Override
                                                                                public void onGlobalLayout() {
                                                                                    //    获取距离
                                                                                    mDistance = mIn_ll.getChildAt(1).
                                                                                            getLeft() - mIn_ll.getChildAt(0).getLeft();
                                                                                    //            移除监听事件
                                                                                    mLight_dots.getViewTreeObserver().
                                                                                            removeGlobalOnLayoutListener(this);
                                                                                }
                                                                            });
        //        给ViewPager添加页码切换监听
        mIn_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {
                //            折算距离
                float distance = (position + positionOffset) * mDistance;
                //            获取布局参数
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLight_dots.getLayoutParams();
                //    赋值
                layoutParams.leftMargin = (int) distance;
                //    给亮点添加布局参数
                mLight_dots.setLayoutParams(layoutParams);
                // Position 3 is the fourth and last page; the listener is set again on every
                // scroll callback here, which leaves a single active listener.
                if (position == 3) {
                    mBtn_next.setVisibility(View.VISIBLE);
                    mBtn_next.setOnClickListener(new View.OnClickListener() {
                        //                    点击跳转至登录页或主页面
                        @Override
                        public void onClick(View v) {
                            if (isLogin) {
                                startActivity(new Intent(WelcomeGuideActivity.this, LoginActivity.class));
                            } else {
                                startActivity(new Intent(WelcomeGuideActivity.this, MainActivity.class));
                            }
                            finish();
                        }
                    });
                }
                if (position != 3) {
                    if (mBtn_next.getVisibility() == View.VISIBLE) {
                        mBtn_next.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Snaps to the exact dot position for the selected page, with no fractional
                // offset.
                float distance = (position) * mDistance;
//            获取布局参数
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLight_dots.getLayoutParams();
//    赋值
                layoutParams.leftMargin = (int) distance;
//    给亮点添加布局参数
                mLight_dots.setLayoutParams(layoutParams);
                if (position == 3) {
                    mBtn_next.setVisibility(View.VISIBLE);
                }
                if (position != 3) {
                    if (mBtn_next.getVisibility() == View.VISIBLE) {
                        mBtn_next.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds the four gray dots as children 0 to 3 of mIn_ll; moveDots reads children 0 and 1 to
     * get the spacing.
     */
    private void addDots() {
        mOne_dot = new ImageView(this);
        mOne_dot.setImageResource(R.drawable.gray_dot);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One LayoutParams object is shared by all four dots, so each dot gets the same 40 px
        // right margin, and that margin is part of mDistance.
        layoutParams.setMargins(0, 0, 40, 0);
        mIn_ll.addView(mOne_dot, layoutParams);

        mTwo_dot = new ImageView(this);
        mTwo_dot.setImageResource(R.drawable.gray_dot);
        mIn_ll.addView(mTwo_dot, layoutParams);

        mThree_dot = new ImageView(this);
        mThree_dot.setImageResource(R.drawable.gray_dot);
        mIn_ll.addView(mThree_dot, layoutParams);

        mFore_dot = new ImageView(this);
        mFore_dot.setImageResource(R.drawable.gray_dot);
        mIn_ll.addView(mFore_dot, layoutParams);
        setClickListener();
    }

    /**
     * Each dot jumps to the page with its own index, the same 0 to 3 order used for the pages and
     * for position 3 in the listener.
     */
    private void setClickListener() {
        mOne_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIn_vp.setCurrentItem(0);
            }
        });
        mTwo_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIn_vp.setCurrentItem(1);
            }
        });
        mThree_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIn_vp.setCurrentItem(2);
            }
        });
        mFore_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIn_vp.setCurrentItem(3);
            }
        });
    }

    /**
     * List order sets page order, so page4 is the last page, where the button appears; pages are
     * inflated without a parent because the adapter attaches them.
     */
    private void initData() {
        mViewList = new ArrayList<>();
        getLayoutInflater();
        LayoutInflater inflater = LayoutInflater.from(this);
        View pageone = inflater.inflate(R.layout.page1, null);
        View pageTwo = inflater.inflate(R.layout.page2, null);
        View pageThree = inflater.inflate(R.layout.page3, null);
        View pageFour = inflater.inflate(R.layout.page4, null);
        mViewList.add(pageone);
        mViewList.add(pageTwo);
        mViewList.add(pageThree);
        mViewList.add(pageFour);
    }

    /**
     * Must run before the other setup steps, since each of them uses these views.
     */
    private void initView() {
//        ViewGroup
        mIn_vp = (ViewPager) findViewById(R.id.in_viewpager);
//    圆点
        mIn_ll = (LinearLayout) findViewById(R.id.in_ll);
//    亮点
        mLight_dots = (ImageView) findViewById(R.id.iv_light_dots);
//    按钮
        mBtn_next = (Button) findViewById(R.id.bt_next);
    }
}
