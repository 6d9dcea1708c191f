/*
 * Wraps one private SharedPreferences store named "App_Audio" in static helpers that write and
 * read single values, remove a key and wipe the store. The store is opened lazily by init and
 * cached in a shared static field, so put, get and cleanSharedPreference each call init first and
 * need only a Context. removeKey instead opens the package's default preferences file. Values are
 * dispatched by their runtime type, and only String, Integer, Long, Boolean and Float are handled.
 */
package qd.edu.com.jjdx.live.music.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;

public class ShardPreference {

    /**
     * Static cache shared by every caller. It stays null until the first init and is never reset
     * here.
     */
    public static SharedPreferences preferences;

    public static void init(Context context) {
        // Only the Context from the first call opens the store; later calls reuse the cached
        // instance.
        if (preferences == null) {
            preferences = context.getSharedPreferences("App_Audio", Context.MODE_PRIVATE);
        }
    }

    public static <T> void put(Context context, String key, T value) {
        init(context);
        SharedPreferences.Editor editor = preferences.edit();

        // A value of any other type, or null, matches no branch, so commit writes nothing and the
        // key keeps its old value.
        if (value instanceof String) {
            editor.putString(key, value.toString());
        } else if (value instanceof Integer) {
            editor.putInt(key, (int) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }

        // commit writes synchronously on the calling thread, so the value is stored when put
        // returns.
        editor.commit();
    }

    /**
     * 获取preference中保存的key对应的value值
     *
     * @param key           preference的key值
     * @param defaultObject 默认值，同时决定读取的类型
     * @return preference中key对应的值，类型不支持时返回null
     */
    public static <T> T get(Context context, String key, T defaultObject) {
        init(context);
        // The default's runtime type picks the getter, so get(ctx, "k", 0) reads an int. A null
        // default falls to the last branch and yields null. If the stored value has another type,
        // the SharedPreferences getter throws ClassCastException.
        if (defaultObject instanceof String) {
            return (T) preferences.getString(key, defaultObject.toString());
        } else if (defaultObject instanceof Integer) {
            return (T) (Integer) preferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return (T) (Long) preferences.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return (T) (Boolean) preferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return (T) (Float) preferences.getFloat(key, (Float) defaultObject);
        } else return null;
    }

    /**
     * 删除默认preference中保存的key对应的value值
     *
     * @param key     preference的key值
     * @param context context
     */
    public static void removeKey(String key, Context context) {
        // A null context makes this a silent no-op.
        if (context == null) {
            return;
        }
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.commit();
    }


    /**
     * 删除本应用shared_prefs目录下的App_Audio.xml
     *
     * @param context
     */
    public static void cleanSharedPreference(Context context) {
        String shardPath = "/data/data/" + context.getPackageName() + "/shared_prefs";
        init(context);
        // Clearing through the editor first also empties the in-memory copy held by the cached
        // preferences object, not just the file.
        preferences.edit().clear().commit();
        deleteFilesByDirectory(new File(shardPath));
    }

    private static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            // Only the entry whose full path equals the literal path below is deleted; every other
            // file in the directory is left in place.
            for (File item : directory.listFiles()) {
                /**
                 * 清除自家的缓存，其他框架的缓存保留
                 */
                if (item.toString().equals("/data/data/qd.edu.com.jjdx/shared_prefs/App_Audio.xml"))
                    item.delete();
            }
        }
    }

}
