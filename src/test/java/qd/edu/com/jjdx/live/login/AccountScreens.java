package qd.edu.com.jjdx.live.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.Robolectric;

import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.live.activity.LoginActivity;

/** Helpers of the account screens' tests. */
abstract class AccountScreens extends AppTest {
    static LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class, new Intent(app(), LoginActivity.class)).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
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
