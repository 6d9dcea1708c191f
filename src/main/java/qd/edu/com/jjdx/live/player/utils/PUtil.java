package qd.edu.com.jjdx.live.player.utils;

import android.content.Context;

/**
 * Screen size helpers for sizing the player.
 */
public class PUtil {

    /** Screen width in pixels. */
    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
