package qd.edu.com.jjdx.live.util;

import android.content.Context;
import android.content.res.Resources;

import qd.edu.com.jjdx.utile.CornerTransform;

/**
 * Glide transformation: centre crop with all four corners rounded by the given dp.
 */
public class GlideRoundTransform extends CornerTransform {

    public GlideRoundTransform(Context context, int dp) {
        super(context, Resources.getSystem().getDisplayMetrics().density * dp);
    }
}
