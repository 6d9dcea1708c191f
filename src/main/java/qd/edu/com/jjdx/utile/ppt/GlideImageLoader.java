/*
 * BannerLayout calls displayImage with each slide's path. Glide loads that path asynchronously
 * into the given view, with the request tied to the given context.
 */
package qd.edu.com.jjdx.utile.ppt;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yyydjk.library.BannerLayout;

/**
 * Loads the PPT banner's slides with Glide.
 */
public class GlideImageLoader implements BannerLayout.ImageLoader {
    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
