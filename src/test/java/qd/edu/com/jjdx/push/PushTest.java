/*
 * Tests the push receivers and TextActivity by sending the broadcasts or intents that a push
 * service or a tapped notification would, then reading which activity the app starts. The type
 * field picks the target: 1 opens VideoViewActivity, 2 the reservation screen, 3 the activity
 * detail, and any other type or missing extras MainActivity. The id in type_id travels as an extra
 * or through Preferences, depending on the type and the receiver. A received JPush notification
 * also starts BadgeIntentService, which the test runs by hand to check the badge count.
 */
package qd.edu.com.jjdx.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.MainActivity;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;
import qd.edu.com.jjdx.utile.Preferences;

/** The push receivers and TextActivity route a tapped notification by its type. */
public class PushTest extends AppTest {

    /** Broadcasts as the push service does and returns the activity the app then starts. */
    private static Intent deliver(Intent broadcast) {
        // The loop below empties the queue of started activities, so the one returned was started
        // by this broadcast.
        Application app = (Application) app();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The package makes the broadcast go only to this app's own receivers.
        app.sendBroadcast(broadcast.setPackage(app.getPackageName()));
        // The receivers run on the main looper; idling it makes them finish before the result is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * A tapped JPush notification whose custom fields arrive as one JSON string.
     */
    private static Intent jpushOpened(String extraJson) {
        return deliver(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, extraJson));
    }

    /**
     * A notified MiPush message whose extra map holds type and type_id.
     */
    private static Intent miClicked(String title, String type, String typeId) {
        MiPushMessage m = new MiPushMessage();
        m.setTitle(title);
        m.setNotified(true);
        Map<String, String> extra = new HashMap<>();
        extra.put("type", type);
        extra.put("type_id", typeId);
        m.setExtra(extra);
        return deliver(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).putExtra(PushMessageReceiver.KEY_MESSAGE, m));
    }

    /**
     * Starts TextActivity with an intent: URI and returns what it starts; it must finish itself
     * after routing.
     */
    private static Intent textActivity(String uri) throws Exception {
        TextActivity a = follow(TextActivity.class, Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)).get();
        assertTrue(a.isFinishing());
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Class name of the started activity's explicit component.
     */
    private static String target(Intent i) {
        return i.getComponent().getClassName();
    }

    @Test
    public void jpushNotificationOpensTheReservationOfItsCourse() {
        signedIn();
        // A received notification with id 7 must start BadgeIntentService, found below among the
        // started services.
        deliver(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
        Intent badge = null;
        for (Intent s; (s = shadowOf((Application) app()).getNextStartedService()) != null; ) {
            if (BadgeIntentService.class.getName().equals(s.getComponent().getClassName())) badge = s;
        }
        // Runs the service's work directly and synchronously, so the notification exists when it
        // is read.
        Robolectric.buildIntentService(BadgeIntentService.class, badge).create().handleIntent();
        Notification shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // One received push gives a badge count of 1.
        assertEquals(1, shown.number);

        Intent opened = jpushOpened("{\"type\":\"2\",\"type_id\":\"105\"}");
        assertEquals(ContentActivity.class.getName(), target(opened));
        assertEquals(Constatue.RESERVATION_FRAGMENT, key(opened));
        follow(ContentActivity.class, opened);
        // Once the reservation screen has loaded course 105 it stores the title under "105title"
        // and the id under "couresID".
        waitUntil("the reservation to load course 105", () -> !"".equals(Preferences.get(app(), "105title", "")));
        assertEquals("直播：创业者的财务课", Preferences.get(app(), "105title", ""));
        assertEquals("105", Preferences.get(app(), "couresID", ""));
    }

    @Test
    public void jpushRoutesEachType() {
        Intent course = jpushOpened("{\"type\":\"1\",\"type_id\":\"102\"}");
        assertEquals(VideoViewActivity.class.getName(), target(course));
        assertEquals("102", course.getStringExtra("couresID"));
        // The activity is started from a receiver, not from an activity, so it needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((course.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(MainActivity.class.getName(), target(jpushOpened("{\"type\":\"4\",\"type_id\":\"1\"}")));
        // An empty extras string falls back to MainActivity.
        assertEquals(MainActivity.class.getName(), target(jpushOpened("")));
    }

    @Test
    public void miPushClickOpensTheActivityDetail() {
        signedIn();
        Intent opened = miClicked("新活动", "3", "401");
        assertEquals(ContentActivity.class.getName(), target(opened));
        assertEquals(Constatue.FINDITEM_FRAGMENT, key(opened));
        // For type 3 the id goes into Preferences, not into the intent, before the detail screen
        // starts.
        assertEquals("401", Preferences.get(app(), "activityID", ""));
        ContentActivity detail = follow(ContentActivity.class, opened).get();
        waitUntil("the activity detail", () -> texts(detail).contains("青岛管理者沙龙"));

        // For type 2 the MiPush path passes the id as the userID extra.
        assertEquals("105", miClicked("直播提醒", "2", "105").getStringExtra("userID"));
        assertEquals(MainActivity.class.getName(), target(miClicked("优惠券", "4", "")));
        // A message with an empty title starts nothing.
        assertNull(miClicked("", "1", "102"));
    }

    @Test
    public void textActivityRoutesTheNotificationIntent() throws Exception {
        // S.type and S.type_id are string extras; the route matches the receivers' type 2.
        Intent course = textActivity("intent:#Intent;component=qd.edu.com.jjdx/.push.TextActivity;S.type=2;S.type_id=105;end");
        assertEquals(ContentActivity.class.getName(), target(course));
        assertEquals(Constatue.RESERVATION_FRAGMENT, key(course));
        assertEquals("105", course.getStringExtra("userID"));
        // Type 5, like a missing type, falls back to MainActivity.
        assertEquals(MainActivity.class.getName(),
                target(textActivity("intent:#Intent;component=qd.edu.com.jjdx/.push.TextActivity;S.type=5;end")));
        assertEquals(MainActivity.class.getName(),
                target(textActivity("intent:#Intent;component=qd.edu.com.jjdx/.push.TextActivity;end")));
    }
}
