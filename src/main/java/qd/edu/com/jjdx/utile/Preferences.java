/*
 * Wraps the "JJDX" private preferences file in static typed helpers. Each method first calls init,
 * which opens the file once and keeps it in a shared static field. put and get then pick the
 * matching typed accessor by the runtime class of the value. cleanSharedPreference clears the
 * file's keys and deletes its XML file.
 */
package qd.edu.com.jjdx.utile;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.io.File;

/**
 * SharedPreferences的简单封装
 */
public class Preferences {

    public static SharedPreferences preferences;

    public Preferences() {

    }

    /**
     * 初始化
     *
     * @param context
     */
    public static void init(Context context) {

        if (preferences == null) {
            preferences = context.getSharedPreferences("JJDX", Context.MODE_PRIVATE);
        }
    }

    /**
     * 添加一个数据
     *
     * @param key
     * @param value
     * @param <T>
     */
    public static <T> void put(Context context, String key, T value) {
        init(context);
        Editor editor = preferences.edit();
        // Only String, Integer, Long, Boolean and Float are stored; any other type, or null,
        // writes nothing but still commits.
        if (value instanceof String) {
            editor.putString(key, value.toString());
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }
        editor.commit();
    }

    /**
     * 获取一个数据
     *
     * @param key
     * @param value 默认值
     * @param <T>
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T value) {
        init(context);
        // The default value decides which getter is used, so a null default or an unsupported type
        // returns null; a key stored with a different type makes the typed getter throw
        // ClassCastException.
        if (value instanceof String) {
            return (T) preferences.getString(key, value.toString());
        } else if (value instanceof Integer) {
            return (T) Integer.valueOf(preferences.getInt(key, (Integer) value));
        } else if (value instanceof Long) {
            return (T) Long.valueOf(preferences.getLong(key, (Long) value));
        } else if (value instanceof Boolean) {
            return (T) Boolean.valueOf(preferences.getBoolean(key, (Boolean) value));
        } else if (value instanceof Float) {
            return (T) Float.valueOf(preferences.getFloat(key, (Float) value));
        }
        return null;
    }

    /**
     * 根据Key移除单个item
     *
     * @param key
     */
    public static void removeKey(String key, Context context) {
        // A null context returns without any change, unlike in the other methods.
        if (context == null) {
            return;
        }

        init(context);
        Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 删除JJDX偏好文件
     */
    public static void cleanSharedPreference(Context context) {
        init(context);
        preferences.edit().clear().commit();
        // After clearing, the preferences object stays in the static field, so later calls reuse
        // it.
        deleteFilesByDirectory(new File("/data/data/" + context.getPackageName() + "/shared_prefs"));
    }

    private static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                // Only the entry whose full path equals the fixed JJDX.xml path is deleted; other
                // preference files in the directory are left alone.
                if (item.toString().equals("/data/data/qd.edu.com.jjdx/shared_prefs/JJDX.xml"))
                    item.delete();
            }
        }
    }
}
