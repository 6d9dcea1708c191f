// Stand-in for youth banner 1.4's com.youth.banner.loader.ImageLoader: the app's loader puts each
// image into the banner's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
