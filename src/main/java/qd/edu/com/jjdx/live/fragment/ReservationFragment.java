/*
 * Shows one course's reservation screen. It reads the login token, user id and VIP flag from
 * preferences and builds a two-tab pager of a course fragment and an interaction fragment. On
 * every resume it fetches the course details through the thread pool. A successful response stores
 * the course title and price, fills in the reservation count, cover image and reserve button
 * state, or sends the user to login when the server reports an unknown user. Static text-view
 * references, set in onCreateView and cleared in onDestroyView, let changleUI and changlePerson
 * update the visible screen from outside, and they do nothing while no view exists.
 */
package qd.edu.com.jjdx.live.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qd.edu.com.jjdx.JJAppLinkedME;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.LiveCouresInfoBean;
import qd.edu.com.jjdx.live.activity.LoginActivity;
import qd.edu.com.jjdx.live.adapter.ViewPagerFragmentAdapter;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.live.fragment_item.InteractionItemFragment;
import qd.edu.com.jjdx.live.fragment_item.RCouresItemFragment;
import qd.edu.com.jjdx.live.util.GlideRoundTransform;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Lg;
import qd.edu.com.jjdx.utile.Preferences;

public class ReservationFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<CharSequence> listTitle;
    private List<Fragment> listData;
    private String token;
    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;
    /**
     * Kept as a field because a reserve click hands the choice of line to this child.
     */
    private RCouresItemFragment rCouresItemFragment;
    /**
     * Static so outside code can reach it through changleUI; it is null whenever no view is
     * attached.
     */
    public static TextView tvReserva;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.share)
    LinearLayout share;
    @BindView(R.id.tvJoin)
    TextView tvJoin;
    @BindView(R.id.ivBitmap)
    ImageView ivBitmap;
    Unbinder unbinder;
    /**
     * Stays null until the first successful details response, so share and reserve clicks are
     * ignored before then.
     */
    private LiveCouresInfoBean codeDao;
    private LiveCouresInfoBean.ObjBean obj;
    private String id;
    private String couresId;
    private int vip;
    @BindView(R.id.yeshy)
    RelativeLayout yeshy;
    @BindView(R.id.nohy)
    RelativeLayout nohy;

    private static TextView tvResertionPreson;
    private static TextView tvResertionPresons;

    /**
     * The id goes into the arguments so onCreateView can restore it after the framework recreates
     * the fragment, and into the field so it is usable at once.
     */
    public static ReservationFragment newInstance(String couresid) {
        Bundle args = new Bundle();
        ReservationFragment fragment = new ReservationFragment();
        args.putString("couresId", couresid);
        fragment.setArguments(args);
        fragment.couresId = couresid;
        return fragment;
    }

    @Override
    public void initUI() {
        getPreferences();
        nohy.setVisibility(View.VISIBLE);
        yeshy.setVisibility(View.GONE);
    }

    /**
     * Missing token or user id read as empty strings, and a missing VIP flag reads as 0. The
     * current course id is also written back under "couresID".
     */
    private void getPreferences() {
        token = Preferences.get(getContext(), "token", "");
        id = Preferences.get(getContext(), "userID", "");
        vip = Preferences.get(getActivity(), "vip", 0);
        Preferences.put(context, "couresID", couresId);

    }

    /**
     * The two lists are parallel: the title at index i labels the fragment at index i. The child
     * fragment manager is used because these pages live inside this fragment.
     */
    @Override
    public void initData() {

        listTitle = new ArrayList<>();
        listData = new ArrayList<>();
        listTitle.add("课程");
        listTitle.add("互动");
        rCouresItemFragment = RCouresItemFragment.newInstance();
        listData.add(rCouresItemFragment);
        listData.add(InteractionItemFragment.newInstance());
        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), listData, listTitle);
        viewPager.setAdapter(viewPagerFragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments take priority over the field, which is lost when the fragment is
        // recreated.
        if (getArguments() != null && getArguments().containsKey("couresId")) {
            couresId = getArguments().getString("couresId");
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The fullscreen flag is set on the host activity's window, so it affects the whole
        // activity, not just this fragment.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Binding needs the inflated view, so it must come after super.onCreateView; the Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // These three views are looked up by hand because ButterKnife cannot bind static fields.
        tvReserva = (TextView) view.findViewById(R.id.tvReserva);
        tvResertionPreson = (TextView) view.findViewById(R.id.tvResertionPreson);
        tvResertionPresons = (TextView) view.findViewById(R.id.tvResertionPresons);
        return view;
    }

    public static void changleUI(String s, int flag) {
        // states 1 and 2 lock the reservation button with the given label
        if ((flag == 1 || flag == 2) && tvReserva != null) {
            tvReserva.setText(s);
            tvReserva.setEnabled(false);
        }
    }

    /**
     * Both count labels get the same text, so for person = 5 each shows "5" followed by the fixed
     * suffix.
     */
    public static void changlePerson(int person) {
        if (tvResertionPreson == null || tvResertionPresons == null) return;
        tvResertionPreson.setText(person + "人预约");
        tvResertionPresons.setText(person + "人预约");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetching on each resume refreshes the count and button state whenever the screen
        // returns to the foreground.
        ThreadPoolManager.getInstance().execute(new GetVideoInfo());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Clearing the statics turns changleUI and changlePerson into no-ops and stops them from
        // holding on to the destroyed view tree.
        tvReserva = null;
        tvResertionPreson = null;
        tvResertionPresons = null;
    }

    @OnClick({R.id.back, R.id.share, R.id.tvJoin, R.id.tvReserva})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                if (obj == null) break;
                share(obj.getCourse().getTitle(), R.drawable.logo, obj.getCourse().getSubtitle());
                break;
            case R.id.tvReserva:
                if (obj == null) break;
                // Hands the loaded details to the course tab, then stores the title and price
                // under fixed keys.
                rCouresItemFragment.onChooseLine(context, id, couresId, codeDao);
                Preferences.put(context, "linetitle", obj.getCourse().getTitle());
                Preferences.put(context, "lineprice", obj.getCourse().getUnderLineIntegral());
                break;

            case R.id.tvJoin:
                Preferences.put(context, "couresID", couresId);
                // The course id and a jump code of 3 are stored before startVIP runs.
                Preferences.put(context, "jump", 3);
                startVIP(id);
                break;
        }
    }

    /**
     * bitmap is a drawable resource id, decoded into a Bitmap on each call; the course id and a
     * fixed channel key go with the share.
     */
    public void share(String title, int bitmap, String content) {
        JJAppLinkedME.Instance().shareLinkedME(couresId, "jj_preCourse",
                getActivity(), title, content, BitmapFactory.decodeResource(getActivity().getResources(), bitmap));
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_reservation;
    }

    /**
     * Runs on the thread pool but issues the request through doAsync, so the result arrives in the
     * callback. The JSON body {"userId", "courseId"} and the token header are built from field
     * values read at the moment run executes.
     */
    private class GetVideoInfo implements Runnable {
        @Override
        public void run() {
            Map<String, String> m = new HashMap<>();
            m.put("userId", id);
            m.put("courseId", couresId);
            String json = new Gson().toJson(m);
            OkHttpUtil.Builder()
                    .setCacheType(1)
                    .build(this).doAsync(
                    HttpInfo.Builder()
                            .setUrl("http://courses.example:8888/api/course/details")
                            .setContentType("application/json")
                            .setRequestEncoding("UTF-8")
                            .setRequestType(1)
                            .addHead("X-AUTH-TOKEN", token)
                            .addHead("Content-type", "application/json")
                            .addParamJson(json)
                            .build()
                    , new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            // An exact match on the server's message string picks the login
                            // branch; any other message is treated as success.
                            codeDao = info.getRetDetail(LiveCouresInfoBean.class);
                            if (codeDao.getMsg().equals("用户不存在")) {
                                finish();
                                Lg.T.showShort(getContext(), codeDao.getMsg());
                                // isLogin is set to true before LoginActivity starts.
                                Preferences.put(getContext(), "isLogin", true);
                                startActivity(new Intent(getContext(), LoginActivity.class));
                            } else {
                                obj = codeDao.getObj();
                                // Keys are prefixed with the course id, so course "42" stores
                                // "42price" and "42title", and one course does not overwrite
                                // another's values.
                                Preferences.put(context, couresId + "price", obj.getCourse().getUnderLineIntegral());
                                Preferences.put(context, couresId + "title", obj.getCourse().getTitle());
                                // The preferences are saved even if the view has already been
                                // destroyed; the view updates are skipped, because unbind and
                                // onDestroyView null these fields.
                                if (ivBitmap == null || tvReserva == null) return;
                                int stuCount = obj.getCourse().getReservePerson();
                                tvResertionPreson.setText(stuCount + "人预约");
                                tvResertionPresons.setText(stuCount + "人预约");
                                // Corners are rounded with radius 2, and SOURCE caches the
                                // original download on disk.
                                Glide.with(context)
                                        .load(obj.getCourse().getImgLiving())
                                        .transform(new GlideRoundTransform(context, 2))
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .into(ivBitmap);
                                // isReserve true shows the reserved label with the button
                                // disabled; false shows the reserve-now label with the button
                                // enabled.
                                boolean flag = obj.isReserve();
                                if (flag) {
                                    tvReserva.setText("已预约直播");
                                    tvReserva.setEnabled(false);
                                } else {
                                    tvReserva.setText("立即预约");
                                    tvReserva.setEnabled(true);
                                }
                            }
                        }

                        // Failures are ignored, so the screen keeps its earlier state, and on a
                        // first load obj stays null.
                        @Override
                        public void onFailure(HttpInfo info) throws IOException {
                        }
                    });
        }
    }

}
