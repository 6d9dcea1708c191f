/*
 * onCreate reads the image paths and the start index from the intent, then builds a PagerAdapter
 * that makes one tap-to-close ImageView per page and loads it with Glide. A listener keeps an
 * "n/total" counter in step with the selected page. The adapter uses the view itself as the page
 * key, which is why isViewFromObject compares them directly and destroyItem removes that view.
 */
package qd.edu.com.jjdx.utile.ppt;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import qd.edu.com.jjdx.R;

/**
 * Full-screen PPT viewer: pages through the "images" extra from "position"; a tap closes it.
 */
public class SpaceImageDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_image_detail);
        // A missing extra leaves images null. getCount then returns 0, so no page is created.
        final List<String> images = (ArrayList<String>) getIntent().getSerializableExtra("images");
        // Defaults to the first image when the extra is absent.
        int position = getIntent().getIntExtra("position", 0);
        final TextView tvIndex = findViewById(R.id.tvIndex);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images == null ? 0 : images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(SpaceImageDetailActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap anywhere on the page closes the viewer.
                        finish();
                    }
                });
                Glide.with(SpaceImageDetailActivity.this).load(images.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // ViewPager keeps only the pages near the current one, so views are removed here
                // and built again when the user returns.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // i is zero-based. For example, the third of 7 images shows 3/7.
                tvIndex.setText((i + 1) + "/" + images.size());
            }
        });
        viewPager.setCurrentItem(position);
        // The counter is set directly because onPageSelected is not called when the start position
        // equals the pager's initial page 0.
        tvIndex.setText((position + 1) + "/" + (images == null ? 0 : images.size()));
    }
}
