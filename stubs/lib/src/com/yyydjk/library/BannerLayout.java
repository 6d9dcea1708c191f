// Stand-in for yyydjk's com.yyydjk.library.BannerLayout: a ViewPager of the images that the app's
// BannerLayout.ImageLoader loads, taps reported by position.
package com.yyydjk.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

import standin.ImagePages;

public class BannerLayout extends FrameLayout {
    private final ViewPager pager;
    private ImageLoader imageLoader;
    private OnBannerItemClickListener listener;

    public interface ImageLoader {
        void displayImage(Context context, String path, ImageView imageView);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    public ViewPager getPager() {
        return pager;
    }

    /**
     * This stub only sets the pages: no timer turns them and no indicator is drawn, unlike
     * yyydjk's BannerLayout, which auto plays by default.
     */
    public void setViewUrls(List<String> viewUrls) {
        pager.setAdapter(new ImagePages<String>(viewUrls) {
            @Override
            protected void display(String url, ImageView view) {
                if (imageLoader != null) imageLoader.displayImage(getContext(), url, view);
            }

            @Override
            protected void onTap(int position) {
                if (listener != null) listener.onItemClick(position);
            }
        });
    }
}
