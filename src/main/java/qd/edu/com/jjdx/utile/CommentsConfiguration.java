/*
 * Keeps a few per-user settings for the comments feature in the private preferences file
 * "config_moments", and supplies fixed paths, executors and account values. The single instance is
 * built on the first getInstance call and stores the preferences in a static field. The static
 * setters and getters read that same field, so getInstance must run before any of them or they
 * throw on the null field. Every write commits synchronously.
 */
package qd.edu.com.jjdx.utile;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import qd.edu.com.jjdx.Constatue;

public class CommentsConfiguration {
    public static final String     file_path                 = "/comments/";
    public static final String     file_download_path        = file_path + "download/";
    public static final String     crash_path                = file_path + "crash/";
    /**
     * Unlike the other paths this one starts with the app directory, giving "/" + App_Directory +
     * "/comments/cache/".
     */
    public static final String     cache_path                = "/" + Constatue.App_Directory + file_path + "cache/";

    private static volatile CommentsConfiguration instance                  = null;
    private static SharedPreferences           sharePreferences          = null;
    /**
     * Both executors are created when the class loads and are shared by all callers; the fixed
     * pool runs at most ten tasks at once.
     */
    public static ExecutorService         singleThreadExecutor      = Executors.newSingleThreadExecutor();
    public static ExecutorService         LIMITED_TASK_EXECUTOR     = Executors.newFixedThreadPool(10);
    private CommentsConfiguration(Context context) {

        // Only the context of the first getInstance call is used; later contexts are ignored.
        sharePreferences = context.getSharedPreferences("config_moments", Context.MODE_PRIVATE);
    }

    public static CommentsConfiguration getInstance(Context context) {
        if (instance == null) {
            synchronized (CommentsConfiguration.class) {
                if (instance == null) {
                    instance = new CommentsConfiguration(context);
                }
            }
        }
        return instance;
    }

    public void storeDynamicBg(String dynamicBg) {
        Editor editor = sharePreferences.edit();
        editor.putString("dynamicBg", dynamicBg);
        editor.commit();
    }

    public String getDynamicBg() {
        return sharePreferences.getString("dynamicBg", "");
    }

    public static void setCustId(String custId) {
        Editor editor = sharePreferences.edit();
        editor.putString("userId", custId);
        editor.commit();
    }

    public int getLastDynamicId() {
        return sharePreferences.getInt("lastDynamicId", 0);
    }

    public void setLastDynamicId(int lastDynamicId) {
        Editor editor = sharePreferences.edit();
        editor.putInt("lastDynamicId", lastDynamicId);
        editor.commit();
    }

    public static void setLastFlatenMsgTime(String lastFlatenMsgTime) {
        Editor editor = sharePreferences.edit();
        editor.putString("last_creation_date", lastFlatenMsgTime);
        editor.commit();
    }

    public static void setLastReplyDate(long date) {
        Editor editor = sharePreferences.edit();
        // A date of 0 is stored as 1, which matches the default of getLastReplyDate, so the stored
        // value is never 0.
        editor.putLong("last_reply_date", date == 0 ? 1 : date);
        editor.commit();
    }

    public static long getLastReplyDate() {
        return sharePreferences.getLong("last_reply_date", 1);
    }

    public static String getLastFlatenMsgTime() {
        return sharePreferences.getString("last_creation_date", "0");
    }

    public boolean isNewDynamicRead() {
        return sharePreferences.getBoolean("NewDynamicRead", false);
    }

    public void setNewDynamicRead(boolean isNewDynamicRead) {
        Editor editor = sharePreferences.edit();
        editor.putBoolean("NewDynamicRead", isNewDynamicRead);
        editor.commit();
    }

    public static void removeAllDynamic() {
        // Clears every key in this file, not only the dynamic ones, so the stored user id and
        // reply date go too.
        sharePreferences.edit().clear().commit();
    }

    public static String getUserAvatar(String custId) {
        // Builds the avatar address from the API root, e.g. id "demo_user" gives root +
        // "user/demo_user.jpg"; the id is not encoded.
        return getApiRootUrl() + "user/" + custId + ".jpg";
    }

    public static String getApiRootUrl() {
        return "http://service.example:8888/api/";
    }

    public static String getCustId() {
        // Returns a constant and does not read the "userId" value written by setCustId.
        return "demo_user";
    }

    public static String getUserName() {
        return "demo_user";
    }

}
