package qd.edu.com.jjdx.live.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.robolectric.Robolectric;

import butterknife.internal.DebouncingOnClickListener;
import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.live.activity.LoginActivity;

/** Helpers of the account screens' tests. */
abstract class AccountScreens extends AppTest {
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        // ButterKnife drops clicks until its posted re-enable runs; a test that ended before it ran leaves them off
        java.lang.reflect.Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    static LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class, new Intent(app(), LoginActivity.class)).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitToast(String text) {
        waitUntil("toast " + text, () -> text.equals(lastToast()));
    }

    static Intent started(Activity a) {
        final Intent[] out = new Intent[1];
        waitUntil("an activity to be started", () -> (out[0] = nextStarted(a)) != null);
        return out[0];
    }
}
