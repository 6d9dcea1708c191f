/*
 * Opens the reservation screen for live course 105 and uses its dialog twice. The offline choice
 * starts the offline pay screen with the course id inside couponBundle. The online choice records
 * one reservation on the server and changes the screen's text. The test then moves to the second
 * pager page, where an empty message is refused and a typed one is sent, shown and cleared.
 */
package qd.edu.com.jjdx.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.PayDesk;
import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.activity.ContentActivity;

/** Live-course reservation (key 34): online, or the offline seat bought on 85; the interaction tab. */
public class ReservationFragmentTest extends AppTest {

    @Test
    public void reservesALiveCourseAndTalksInItsInteractionTab() {
        Account me = signedIn();
        ContentActivity live = content(Constatue.RESERVATION_FRAGMENT, "userID", "105").get();
        waitUntil("the live course", () -> texts(live).contains("立即预约"));
        assertTrue(texts(live), texts(live).contains("36人预约"));

        click(live, R.id.tvReserva);
        Dialog choice = ShadowDialog.getLatestDialog();
        // The dialog must state the offline price before anything is chosen.
        assertTrue(texts(choice).contains("线下参加 | （需支付100时间币）"));
        choice.findViewById(R.id.ClickOffline).performClick();
        Intent offline = nextStarted(live);
        assertEquals(Constatue.NEWPAYCOURES_FRAGMENT, key(offline));
        assertEquals("105", offline.getBundleExtra("couponBundle").getString("couresID"));
        advance(100);

        click(live, R.id.tvReserva);
        ShadowDialog.getLatestDialog().findViewById(R.id.ClickOnline).performClick();
        waitUntil("the reservation", () -> texts(live).contains("已预约直播"));
        // Exactly one reservation exists on the server, so the earlier offline choice did not also
        // reserve.
        assertEquals(1, PayDesk.reserved(server, me.id, "105"));
        assertTrue(texts(live).contains("选择线下课程"));

        ((ViewPager) live.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        click(live, R.id.tv_send);
        // The toast is read straight after the click with no wait, so the empty check is expected
        // to happen on the device.
        assertEquals("内容不能为空", lastToast());
        advance(100);
        EditText message = live.findViewById(R.id.et_send);
        message.setText("老师好，期待这次直播");
        click(live, R.id.tv_send);
        // Both must hold: the input field is cleared and the sent text appears in the list.
        waitUntil("the message", () -> message.length() == 0 && texts(live).contains("老师好，期待这次直播"));
        assertEquals("发送成功", lastToast());
    }
}
