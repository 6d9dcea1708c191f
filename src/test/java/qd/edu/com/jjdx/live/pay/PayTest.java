package qd.edu.com.jjdx.live.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.player.CoursePageTest;

/** Helpers of the pay tests: coins earned the way the app's task flow claims them, screens, the confirm dialog. */
abstract class PayTest extends CoursePageTest {

    /** Tasks 0 (register, paid at sign-up) and 10 (complete profile): 80 time coins. */
    static void earnTaskCoins(Account a) {
        completeProfile();
        claim(a, 10);
    }

    /** Follows a ContentActivity start and waits until its screen shows text. */
    static ActivityController<ContentActivity> screen(Intent started, final String text) {
        final ActivityController<ContentActivity> c = follow(ContentActivity.class, started);
        waitUntil(text, () -> texts(c.get()).contains(text));
        return c;
    }

    static void confirm(String message) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
