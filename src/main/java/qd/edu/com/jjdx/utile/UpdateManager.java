/*
 * checkUpdate starts a thread that fetches and parses the XML and compares its version with the
 * installed versionCode. Only when the remote version is larger does it post the dialog to the
 * main thread through the shared handler. Each element's text is stored under its tag name, so
 * version and url are read straight from the tags. Any network or parse error, a missing version
 * or a non-numeric version ends the check quietly. Pressing update hands the url to
 * AppUpdateManager.
 */
package qd.edu.com.jjdx.utile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import org.app.util.AppUpdateManager;
import org.app.util.base.Singleton;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import qd.edu.com.jjdx.Constatue;

/**
 * Reads update.xml (&lt;update&gt;&lt;version&gt;versionCode&lt;/version&gt;&lt;name&gt;
 * &lt;/name&gt;&lt;url&gt;apk&lt;/url&gt;&lt;/update&gt;) and, when its version is newer than the
 * app's, offers the update; the download goes to AppUpdateManager.
 */
public class UpdateManager {
    private final Context mContext;
    /**
     * Bound to the main looper, so the dialog built from the worker thread's result is shown on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    public void checkUpdate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> info = readUpdateXml();
                // With no file or no version tag there is nothing to compare, so no dialog
                // appears.
                if (info == null || info.get("version") == null) {
                    return;
                }
                try {
                    // Example: remote 12 against installed 11 shows the dialog, while 11 or less
                    // does nothing. trim tolerates whitespace around the number in the XML.
                    if (Integer.parseInt(info.get("version").trim()) > getVersionCode()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                showNoticeDialog(info.get("url"));
                            }
                        });
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private Map<String, String> readUpdateXml() {
        try {
            // The request runs on the worker thread, since network access on the main thread
            // throws.
            HttpURLConnection conn = (HttpURLConnection) new URL(Constatue.URL_VERSION_XML).openConnection();
            // Five-second connect and read limits keep an unresponsive server from holding the
            // thread indefinitely.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            InputStream in = conn.getInputStream();
            try {
                Map<String, String> info = new HashMap<>();
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    // Every start tag except the root becomes a map entry, and a repeated tag
                    // keeps its last text. An element with child elements makes nextText throw,
                    // which ends in the catch below and a null result.
                    if (event == XmlPullParser.START_TAG && !"update".equals(parser.getName())) {
                        info.put(parser.getName(), parser.nextText());
                    }
                }
                return info;
            } finally {
                // Closing in finally frees the stream and the connection even when parsing throws.
                in.close();
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private int getVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 if the package is not found, so any remote version above 0 triggers the
            // offer.
            return 0;
        }
    }

    private void showNoticeDialog(final String apkUrl) {
        // Showing a dialog over a finishing activity would fail to attach its window, so the offer
        // is dropped.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        // Choosing later only closes the dialog. Nothing is stored, so the next checkUpdate offers
        // the same version again.
        new AlertDialog.Builder(mContext)
                .setTitle("软件更新")
                .setMessage("检测到新版本，立即更新吗？")
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Singleton.getSingleton(AppUpdateManager.class).UpdateWithApkUrl(mContext, apkUrl);
                    }
                })
                .setNegativeButton("稍后更新", null)
                .show();
    }
}
