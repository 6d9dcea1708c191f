/*
 * Reads and writes typed values in the private "App_Lunch" SharedPreferences file, choosing the
 * typed setter or getter by the runtime class of the value or default. Writes use commit, so they
 * are on disk when put returns. cleanSharedPreference clears the entries and then deletes the XML
 * file itself.
 */
package qd.edu.com.jjdx.live.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Preferences of the start-page ad (and the player's flags), kept in App_Lunch.xml.
 */
public class LunchPreference {
    private static final String NAME = "App_Lunch";

    // Taken each time (the context caches it), so a new application never reads an old one.
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static <T> void put(Context context, String key, T value) {
        SharedPreferences.Editor editor = preferences(context).edit();

        // Only String, Integer, Long, Boolean and Float are written; any other type, or null,
        // writes nothing, although commit still runs.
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

        // commit writes synchronously and blocks the calling thread until the file is saved.
        editor.commit();
    }

    /**
     * The default value also decides the type read; an unsupported type gives null.
     */
    public static <T> T get(Context context, String key, T defaultObject) {
        // A null default matches no branch, so the result is null and nothing is read.
        SharedPreferences preferences = preferences(context);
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
     * 删除本应用shared_prefs目录下的App_Lunch.xml
     */
    public static void cleanSharedPreference(Context context) {
        // Clearing through the editor first empties the cached copy the context holds, not only
        // the file.
        preferences(context).edit().clear().commit();
        // The file path is built from the package name under /data/data.
        new File("/data/data/" + context.getPackageName() + "/shared_prefs", NAME + ".xml").delete();
    }
}
