// Stand-in for MobTech's com.mob.MobSDK: nothing to set up, as no share or sign-in service is reached.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}
