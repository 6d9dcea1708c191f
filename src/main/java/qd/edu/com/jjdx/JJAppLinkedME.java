package qd.edu.com.jjdx;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.microquation.linkedme.android.callback.LMLinkCreateListener;
import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.referral.LMError;
import com.microquation.linkedme.android.util.LinkProperties;
import com.mob.MobSDK;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * LinkedME share links: a link carries the shared item's type (jj_course, jj_preCourse, jj_exercise,
 * jj_activity, jj_invite) and id as control parameters.
 */
public class JJAppLinkedME {
    private static JJAppLinkedME instance;

    public static synchronized JJAppLinkedME Instance() {
        if (instance == null) {
            instance = new JJAppLinkedME();
        }
        return instance;
    }

    /** Makes the link for (type, id) and shares it with the title, text and picture. */
    public void shareLinkedME(String id, String type, final Activity activity, final String title,
                              final String content, final Bitmap bitmap) {
        generalLinkedMEUrl(id, type, activity, title, new LMLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, LMError error) {
                if (error != null) {
                    Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                MobSDK.init(activity);
                OnekeyShare oks = new OnekeyShare();
                oks.disableSSOWhenAuthorize();
                oks.setTitle(title);
                oks.setText(content);
                oks.setUrl(url);
                oks.setImageData(bitmap);
                oks.show(activity);
            }
        });
    }

    /** Makes the link for (type, id); the listener gets it on the main thread. */
    public void generalLinkedMEUrl(String id, String type, Activity activity, String title,
                                   LMLinkCreateListener listener) {
        LinkProperties properties = new LinkProperties();
        properties.addControlParameter("type", type);
        properties.addControlParameter("id", id);
        new LMUniversalObject().setTitle(title).generateShortUrl(activity, properties, listener);
    }
}
