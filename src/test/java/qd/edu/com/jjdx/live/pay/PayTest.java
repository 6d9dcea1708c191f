package qd.edu.com.jjdx.live.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;
import qd.edu.com.jjdx.utile.Preferences;

/** Helpers of the pay tests: coins earned the way the app's task flow claims them, the course page, dialogs. */
abstract class PayTest extends AppTest {

    /** Tasks 0 (register) and 10 (complete profile): 80 time coins, through integral/getTask + integral/submit. */
    static void earnTaskCoins(Account a) {
        claim(a, 0);
        post("user/editInfo", "{\"id\":\"" + a.id + "\",\"name\":\"小林\",\"company\":\"示例科技\",\"position\":\"产品经理\","
                + "\"city\":\"青岛\",\"hobby\":\"学习\"}");
        claim(a, 10);
    }

    private static void claim(Account a, int type) {
        String body = "{\"userId\":\"" + a.id + "\",\"type\":\"" + type + "\"}";
        post("integral/getTask", body);
        post("integral/submit", body);
    }

    /** The course page of a signed-in non-member (HomeFragment stores "vip" from user/{id}), once its details have loaded. */
    static VideoViewActivity coursePage(String courseId) {
        Preferences.put(app(), "vip", 0);
        final VideoViewActivity page = follow(VideoViewActivity.class,
                new Intent(app(), VideoViewActivity.class).putExtra("couresID", courseId)).get();
        waitUntil("the course details", () -> page.mCourseInfo != null);
        settle();
        return page;
    }

    /** Follows a ContentActivity start and waits until its screen shows text. */
    static ActivityController<ContentActivity> screen(Intent started, final String text) {
        final ActivityController<ContentActivity> c = follow(ContentActivity.class, started);
        waitUntil(text, () -> texts(c.get()).contains(text));
        return c;
    }

    static int key(Intent i) {
        return i.getIntExtra("key_fragment", 0);
    }

    static AlertDialog confirm(String message) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        if (!message.equals(shadowOf(d).getMessage().toString())) throw new AssertionError(shadowOf(d).getMessage());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return d;
    }

    static Intent started(final ContentActivity from, String what) {
        final Intent[] i = new Intent[1];
        waitUntil(what, () -> (i[0] = nextStarted(from)) != null);
        return i[0];
    }

    /** Clicks, then lets ButterKnife's one-click-a-frame guard re-arm. */
    static void click(ContentActivity a, int id) {
        a.findViewById(id).performClick();
        advance(10);
    }
}
