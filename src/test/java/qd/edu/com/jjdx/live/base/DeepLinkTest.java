/*
 * Checks that share links open the shared item, driving the same intents the system would deliver.
 * open() resolves a browsable VIEW intent through the package manager, runs the
 * UriSchemeProcessActivity trampoline, and finds the LinkHandleActivity intent that either the
 * trampoline or MainActivity starts. LinkHandleActivity finishes at once, and the intent it starts
 * is the item's screen. The test first shares a live course to capture a real link. It then opens
 * three link types, first as a cold start and then with the app running.
 */
package qd.edu.com.jjdx.live.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.microquation.linkedme.android.LinkedME;

import org.junit.Test;

import cn.sharesdk.onekeyshare.OnekeyShare;
import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.MainActivity;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.activity.WelcomeActivity;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;
import qd.edu.com.jjdx.utile.Preferences;

/** A share link made by JJAppLinkedME opens the shared item, through UriSchemeProcessActivity and LinkHandleActivity. */
public class DeepLinkTest extends AppTest {

    /** The next intent the activity started for that class, past the others (the launcher, permission requests). */
    private static Intent startedFor(Activity a, Class<?> cls) {
        // Drains the started-intent queue and returns the first intent aimed at cls. Intents
        // skipped on the way are lost, and running out of intents fails the test.
        for (Intent i = nextStarted(a); i != null; i = nextStarted(a)) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError("nothing started " + cls.getName());
    }

    /** The browser opens the link, from a cold start (the splash goes on to MainActivity) or with the app running; what it opens. */
    private static Intent open(String link, boolean running) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager checks that the manifest really sends this scheme
        // to UriSchemeProcessActivity.
        String handler = app().getPackageManager().resolveActivity(view, 0).activityInfo.name;
        assertEquals(UriSchemeProcessActivity.class.getName(), handler);
        // Makes the intent explicit so Robolectric can build that activity from it.
        view.setClassName(app(), handler);
        Activity from;
        if (running) {
            // MainActivity is launched and paused to stand for the app in the background. The
            // trampoline then finishes itself, and the LinkHandleActivity intent is looked for on
            // the trampoline.
            launch(MainActivity.class).pause();
            from = follow(UriSchemeProcessActivity.class, view.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)).get();
            assertTrue(from.isFinishing());
        } else {
            LinkedME.getInstance().setImmediate(false); // a new process
            UriSchemeProcessActivity trampoline = follow(UriSchemeProcessActivity.class, view).get();
            assertEquals(WelcomeActivity.class.getName(), nextStarted(trampoline).getComponent().getClassName());
            // On a cold start the trampoline only starts the splash. MainActivity, where the
            // splash leads, is the activity that then starts LinkHandleActivity.
            from = launch(MainActivity.class).get();
        }
        LinkHandleActivity handle = follow(LinkHandleActivity.class, startedFor(from, LinkHandleActivity.class)).get();
        assertTrue(handle.isFinishing());
        return nextStarted(handle);
    }

    @Test
    public void sharedLinksOpenTheirItemFromAColdStartAndWhileRunning() {
        signedIn();
        // Clears the static left by any earlier share, so the wait below only succeeds on this
        // test's share sheet.
        OnekeyShare.lastShown = null;
        ContentActivity reservation = content(Constatue.RESERVATION_FRAGMENT, "userID", "105").get();
        // The share needs the course's title, which the reservation screen stores under "105title"
        // once course 105 has loaded.
        waitUntil("course 105 to load", () -> !"".equals(Preferences.get(app(), "105title", "")));
        click(reservation, R.id.share);
        waitUntil("the share sheet", () -> OnekeyShare.lastShown != null);
        String live = OnekeyShare.lastShown.getUrl();
        // The shared link must carry type jj_preCourse and id 105. The loop below reopens this
        // exact link, so routing is tested on a link the app itself made.
        assertTrue(live, live.matches("jjdx://linkedme\\?.*type=jj_preCourse&id=105"));
        assertEquals("直播：创业者的财务课", OnekeyShare.lastShown.getTitle());

        // Cold start first, then running. The order matters because the running case leaves a
        // launched MainActivity behind.
        for (boolean running : new boolean[]{false, true}) {
            Intent course = open("jjdx://linkedme?title=x&type=jj_course&id=104", running);
            assertEquals(VideoViewActivity.class.getName(), course.getComponent().getClassName());
            assertEquals("104", course.getStringExtra("couresID"));
            Intent reserve = open(live, running);
            assertEquals(Constatue.RESERVATION_FRAGMENT, key(reserve));
            assertEquals("105", reserve.getStringExtra("userID"));
            Intent activity = open("jjdx://linkedme?title=x&type=jj_activity&id=401", running);
            assertEquals(Constatue.FINDITEM_FRAGMENT, key(activity));
            // Unlike the other two link types, the activity id is not passed as an intent extra;
            // it is read back from Preferences.
            assertEquals("401", Preferences.get(app(), "activityID", ""));
        }
    }
}
