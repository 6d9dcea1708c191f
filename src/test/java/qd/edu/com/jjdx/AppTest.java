package qd.edu.com.jjdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Catalogue;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.utile.Preferences;

/** Base of the app's tests: the backend stand-in in-process, the phone under Robolectric (PAUSED looper). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
    }

    @Before
    public void resetAppStatics() {
        // the app keeps the first context's preferences in a static field; each test has a new application
        Preferences.preferences = null;
        // butterknife ignores clicks until a re-enable step on the main looper has run; a test that ended
        // before it ran would leave every later click dead
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until cond holds: HTTP answers come from other threads. */
    protected static void waitUntil(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Moves the main looper's clock on (handler delays, count-downs). */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets pending HTTP calls answer, then runs what they posted. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts of a view tree, in order, joined by " | ". */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    protected static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    protected static String texts(Dialog d) {
        return texts(d.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0 && !(v instanceof EditText && t.toString().trim().isEmpty())) {
                if (sb.length() > 0) sb.append(" | ");
                sb.append(t);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    /** The texts of the whole screen, laid out tall enough for every row of its lists. */
    protected static String screen(Activity a) {
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 20000);
        return texts(d);
    }

    /** A tap, and what it posts to the main looper. */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitToast(String text) {
        waitUntil("toast " + text, () -> text.equals(lastToast()));
    }

    protected static Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Waits for the activity that a screen starts (after an HTTP answer, say). */
    protected static Intent started(Activity a) {
        final Intent[] out = new Intent[1];
        waitUntil("an activity to be started", () -> (out[0] = nextStarted(a)) != null);
        return out[0];
    }

    protected static int key(Intent i) {
        return i.getIntExtra("key_fragment", 0);
    }

    /** The fragments of that class which the activity holds (dialogs among them). */
    protected static <T> List<T> fragments(FragmentActivity a, Class<T> cls) {
        List<T> out = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) out.add(cls.cast(f));
        return out;
    }

    /** Opens ContentActivity with "key_fragment" = key and the given string extras (name, value, ...). */
    protected static ActivityController<ContentActivity> content(int key, String... extras) {
        return Robolectric.buildActivity(ContentActivity.class, contentIntent(key, extras)).setup();
    }

    protected static Intent contentIntent(int key, String... extras) {
        Intent intent = new Intent(app(), ContentActivity.class).putExtra("key_fragment", key);
        for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }

    /** Opens the list and pulls up for more before the stand-in has sent the first page. */
    protected static ContentActivity pullUpFirst(int key, String... extras) {
        ContentActivity[] list = new ContentActivity[1];
        Catalogue.holdingAnswers(server, () -> {
            list[0] = content(key, extras).get();
            ((SmartRefreshLayout) list[0].findViewById(R.id.pull_to_refresh)).autoLoadMore();
        });
        return list[0];
    }

    /** Opens the screen and leaves it before the stand-in answers: the late answers must find it gone. */
    protected static void leaveBeforeTheAnswer(Intent screen) {
        Catalogue.holdingAnswers(server, () -> follow(ContentActivity.class, screen).pause().stop().destroy());
        settle();
    }

    /** Starts the activity that a screen asked for, as the system would. */
    protected static <T extends Activity> ActivityController<T> follow(Class<T> cls, Intent started) {
        return Robolectric.buildActivity(cls, started).setup();
    }

    /** Starts an activity by its class alone (MainActivity, LoginActivity, the launcher's WelcomeActivity). */
    protected static <T extends Activity> ActivityController<T> launch(Class<T> cls) {
        return follow(cls, new Intent(app(), cls));
    }

    protected static String newPhone() {
        return "139" + String.format("%08d", PHONES.incrementAndGet() % 100000000);
    }

    /** A user registered on the backend stand-in, with its answers. */
    protected static final class Account {
        public String phone, password, id, token;
    }

    /** Registers and logs a user in on the stand-in (over HTTP, as the app's account screens do). */
    protected static Account register() {
        Account a = new Account();
        a.phone = newPhone();
        a.password = "secret123";
        post("user/captcha", "{\"cellphone\":\"" + a.phone + "\",\"type\":\"1\"}");
        String code = BackendServer.lastCaptcha(a.phone);
        post("user/registered", "{\"cellphone\":\"" + a.phone + "\",\"password\":\"" + a.password
                + "\",\"captcha\":\"" + code + "\",\"name\":\"\"}");
        JsonObject login = post("user/login", "{\"cellphone\":\"" + a.phone + "\",\"password\":\"" + a.password + "\"}");
        a.id = login.getAsJsonObject("obj").get("id").getAsString();
        a.token = login.getAsJsonObject("attributes").get("token").getAsString();
        return a;
    }

    /** A registered user whose login is stored the way LoginFragment stores it. */
    protected static Account signedIn() {
        Account a = register();
        Preferences.put(app(), "userID", a.id);
        Preferences.put(app(), "token", a.token);
        Preferences.put(app(), "isLogin", false);
        return a;
    }

    /** The user as user/{id} answers it. */
    protected static JsonObject user(String id) {
        return post("user/" + id, "{}").getAsJsonObject("obj");
    }

    /** Clicks a row of the edit screen (6) and returns the editor it opens (the edit screen closes). */
    protected static ContentActivity open(ContentActivity edit, int row, int key) {
        click(edit, row);
        Intent next = nextStarted(edit);
        assertEquals(key, key(next));
        assertTrue(edit.isFinishing());
        return follow(ContentActivity.class, next).get();
    }

    /** Saves in the editor and returns the edit screen it reopens. */
    protected static ContentActivity save(ContentActivity editor) {
        click(editor, R.id.ivRight);
        Intent next = started(editor);
        assertEquals(Constatue.EDIT_FRAGMENT, key(next));
        return follow(ContentActivity.class, next).get();
    }

    protected static void pick(Activity a, int list, int position) {
        ((RecyclerView) a.findViewById(list)).getChildAt(position).findViewById(list == R.id.rcPosition ? R.id.tvPosition : R.id.tvText).performClick();
    }

    /** Fills every row of the edit screen (6) as a user does; returns the edit screen. */
    protected static ContentActivity completeProfile() {
        ContentActivity edit = content(Constatue.EDIT_FRAGMENT).get();
        ContentActivity editor = open(edit, R.id.rlName, Constatue.NICKNAME_FRAGMENT);
        type(editor, R.id.etText, "小林");
        edit = save(editor);
        editor = open(edit, R.id.rlCompany, Constatue.COMPANY_FRAGMENT);
        type(editor, R.id.etText, "示例科技");
        edit = save(editor);
        editor = open(edit, R.id.rlPosition, Constatue.POSITION_FRAGMENT);
        pick(editor, R.id.rcPosition, 5);
        edit = save(editor);
        editor = open(edit, R.id.rlHobby, Constatue.HOBBY_FRAGMENT);
        pick(editor, R.id.rcLifeHobby, 0);
        pick(editor, R.id.rcKnowledge, 1);
        edit = save(editor);

        click(edit, R.id.rlSex);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TextView sex = edit.findViewById(R.id.tvSex);
        waitUntil("the sex saved", () -> "男".equals(sex.getText().toString()));
        click(edit, R.id.rlCity);
        AlertDialog city = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(city).getView()).setText("青岛");
        click(city.getButton(DialogInterface.BUTTON_POSITIVE));
        TextView cityRow = edit.findViewById(R.id.tvCity);
        waitUntil("the city saved", () -> "青岛".equals(cityRow.getText().toString()));
        return edit;
    }

    /** Claims the reward of a task (integral/submit), as the task screens do. */
    protected static void claim(Account a, int type) {
        post("integral/submit", "{\"userId\":\"" + a.id + "\",\"type\":\"" + type + "\"}");
    }

    /** Pays with time coins (pay/consume; type 1 a course, 2 an activity), as the pay screens do. */
    protected static void pay(Account a, int type, String typeId, String couponId) {
        post("pay/consume", "{\"userId\":\"" + a.id + "\",\"type\":\"" + type + "\",\"typeId\":\"" + typeId
                + "\",\"couponId\":\"" + couponId + "\"}");
    }

    /** The friend enters the inviter's code (user/updateInviteCode), as the inviter-code screen does. */
    protected static void invite(Account inviter, Account friend) {
        post("user/updateInviteCode", "{\"userId\":\"" + friend.id + "\",\"inviteCode\":\"YQ" + inviter.id + "\"}");
    }

    protected static JsonObject post(String path, String json) {
        try {
            Request request = new Request.Builder().url(Constatue.BASE_URL + path)
                    .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
            String body = new OkHttpClient().newCall(request).execute().body().string();
            return new JsonParser().parse(body).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
