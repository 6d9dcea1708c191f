// Stand-in for the LinkedME SDK's com.microquation.linkedme.android.indexing.LMUniversalObject: builds
// the link locally as the app's own scheme (jjdx://linkedme, see the manifest) carrying the title
// and the control parameters, and answers on the main thread.
package com.microquation.linkedme.android.indexing;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.microquation.linkedme.android.callback.LMLinkCreateListener;
import com.microquation.linkedme.android.util.LinkProperties;

import java.util.Map;

public class LMUniversalObject {
    private String title = "";

    public LMUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public void generateShortUrl(Context context, LinkProperties properties, final LMLinkCreateListener listener) {
        Uri.Builder b = new Uri.Builder().scheme("jjdx").authority("linkedme")
                .appendQueryParameter("title", title);
        for (Map.Entry<String, String> e : properties.getControlParams().entrySet()) {
            b.appendQueryParameter(e.getKey(), e.getValue());
        }
        final String url = b.build().toString();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLinkCreate(url, null);
            }
        });
    }
}
