/*
 * Reads the type and id from an opened link, builds one intent for the matching screen, starts it
 * and closes itself. The intent starts aimed at ContentActivity and is retargeted for a course or
 * for an unknown type.
 */
package qd.edu.com.jjdx.live.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.microquation.linkedme.android.LinkedME;
import com.microquation.linkedme.android.util.LinkProperties;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.MainActivity;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;
import qd.edu.com.jjdx.utile.Preferences;

/**
 * LinkedME hands an opened share link here (see Education): opens the shared item by the link's type
 * and id, with the extras the push routes put, or the main screen for another type.
 */
public class LinkHandleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinkProperties properties = (LinkProperties) getIntent().getSerializableExtra(LinkedME.LINK_PROPERTIES);
        // Missing LinkProperties give a null type and id, which fall through to the main screen.
        String type = properties == null ? null : properties.getControlParams().get("type");
        String id = properties == null ? null : properties.getControlParams().get("id");
        Intent intent = new Intent(this, ContentActivity.class);
        // Calling equals on the constant keeps a null type from throwing.
        if ("jj_course".equals(type)) {
            intent.setClass(this, VideoViewActivity.class);
            intent.putExtra("couresID", id);
        } else if ("jj_preCourse".equals(type)) {
            // For this route the link's id is passed under the userID key.
            intent.putExtra("userID", id);
            intent.putExtra("key_fragment", Constatue.RESERVATION_FRAGMENT);
        } else if ("jj_activity".equals(type)) {
            // This route passes the id through Preferences rather than as an extra.
            Preferences.put(this, "activityID", id);
            intent.putExtra("key_fragment", Constatue.FINDITEM_FRAGMENT);
        } else if ("jj_exercise".equals(type)) {
            // The signed-in userID comes from Preferences and is empty if none is stored.
            intent.putExtra("userID", Preferences.get(this, "userID", ""));
            intent.putExtra("practiceId", id);
            intent.putExtra("key_fragment", Constatue.ANSWERSDETAILS_FRAGMENT);
        } else {
            intent.setClass(this, MainActivity.class);
        }
        startActivity(intent);
        // finish removes this screen, so pressing back from the opened screen does not return
        // here.
        finish();
    }
}
