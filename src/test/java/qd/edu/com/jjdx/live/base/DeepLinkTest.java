package qd.edu.com.jjdx.live.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.microquation.linkedme.android.LinkedME;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import cn.sharesdk.onekeyshare.OnekeyShare;
import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.activity.WelcomeActivity;
import qd.edu.com.jjdx.utile.Preferences;

/** J51: a share link made by JJAppLinkedME opens the app through UriSchemeProcessActivity. */
public class DeepLinkTest extends AppTest {

    @Test
    public void sharedReservationLinkOpensTheApp() {
        signedIn();
        OnekeyShare.lastShown = null;
        ContentActivity reservation = content(34, "userID", "105").get();
        waitUntil("course 105 to load", () -> !"".equals(Preferences.get(app(), "105title", "")));
        click(reservation, R.id.share);
        waitUntil("the share sheet", () -> OnekeyShare.lastShown != null);
        Uri link = Uri.parse(OnekeyShare.lastShown.getUrl());
        assertEquals("jj_preCourse", link.getQueryParameter("type"));
        assertEquals("105", link.getQueryParameter("id"));
        assertEquals("直播：创业者的财务课", OnekeyShare.lastShown.getTitle());

        // The browser opens the link: the manifest routes it to the trampoline, which starts the launcher.
        LinkedME.getInstance().setImmediate(false);
        Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        String handler = app().getPackageManager().resolveActivity(view, 0).activityInfo.name;
        assertEquals(UriSchemeProcessActivity.class.getName(), handler);
        ActivityController<UriSchemeProcessActivity> trampoline =
                follow(UriSchemeProcessActivity.class, view.setClassName(app(), handler));
        assertEquals(WelcomeActivity.class.getName(), nextStarted(trampoline.get()).getComponent().getClassName());
        assertFalse(trampoline.get().isFinishing());

        // Opened again while the app runs: brought to front, it hands the link on at once and leaves.
        trampoline.pause().newIntent(new Intent(view).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)).resume();
        assertTrue(LinkedME.getInstance().isImmediate());
        assertTrue(trampoline.get().isFinishing());
    }
}
