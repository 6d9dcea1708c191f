package qd.edu.com.jjdx.push.util;

import android.text.TextUtils;

/**
 * Tells the phone's ROM apart by its version property, to pick the push service (Huawei EMUI, Xiaomi
 * MIUI, else JPush).
 */
public class OSUtils {
    private static final String KEY_EMUI_VERSION = "ro.build.version.emui";
    private static final String KEY_MIUI_VERSION = "ro.miui.ui.version.name";

    public enum ROM_TYPE {
        MIUI, EMUI, OTHER
    }

    public static ROM_TYPE getRomType() {
        if (!TextUtils.isEmpty(getProp(KEY_EMUI_VERSION))) {
            return ROM_TYPE.EMUI;
        }
        if (!TextUtils.isEmpty(getProp(KEY_MIUI_VERSION))) {
            return ROM_TYPE.MIUI;
        }
        return ROM_TYPE.OTHER;
    }

    /** android.os.SystemProperties is hidden from the SDK, so it is reached by reflection. */
    private static String getProp(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            return (String) c.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
