/*
 * Drives the recharge screen and the activity pay screen through to a payment channel. PayDesk
 * then shows each order recorded but unpaid, so no coins are credited and no activity is joined.
 * Orders are read as one string of entries, each ending in ";", and compared whole.
 */
package qd.edu.com.jjdx.live.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.PayDesk;
import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.utile.Preferences;

/** Recharge (64) and activity pay (35): the WeChat and Alipay stand-ins leave every order unpaid. */
public class RechargeTest extends PayTest {

    private static ContentActivity recharge(Account a) {
        // as the time-coin account screen starts it (startRecharge(id, token, 0, 0)): the first plan is chosen
        return content(Constatue.RECHARGE_FRAGMENT, "userID", a.id, "Token", a.token).get();
    }

    /**
     * Taps next, then the given channel's button in the dialog that next opens.
     */
    private static void payWith(ContentActivity recharge, int channel) {
        click(recharge, R.id.btnNext);
        ShadowDialog.getLatestDialog().findViewById(channel).performClick();
    }

    @Test
    public void rechargeWithWeChatLeavesTheOrderUnpaid() {
        final Account a = signedIn();
        final ContentActivity recharge = recharge(a);
        waitUntil("the plans", () -> texts(recharge).contains("支付金额：18元"));
        leaveBeforeTheAnswer(contentIntent(Constatue.RECHARGE_FRAGMENT, "userID", a.id, "Token", a.token));
        assertTrue(texts(recharge).contains("18时间币 | 18元 | 70时间币 | 68元"));
        RecyclerView plans = recharge.findViewById(R.id.rcCheck);
        // Tapping the second plan (70 coins for 68) moves the amount line to 68, and that plan's
        // order is then placed.
        plans.getChildAt(1).findViewById(R.id.mTimeMoney).performClick();
        waitUntil("the second plan", () -> texts(recharge).contains("支付金额：68元"));
        payWith(recharge, R.id.btn_dialog_wechat);
        waitUntil("the WeChat order", () -> PayDesk.orders(server, a.id).equals("wx 4 2 68 unpaid;"));
        settle();
        assertEquals(50, PayDesk.balance(server, a.id)); // the register reward alone
    }

    @Test
    public void activityPayWithWeChatOrAlipayStaysUnpaid() {
        final Account a = signedIn();
        // The activity id is given through the "activityID" preference rather than an intent
        // extra.
        Preferences.put(app(), "activityID", "401");
        final ContentActivity detail = content(Constatue.FINDITEM_FRAGMENT).get();
        waitUntil("the activity", () -> texts(detail).contains("报名费：50元"));
        click(detail, R.id.btnVocation);
        Intent toPay = nextStarted(detail);
        assertEquals(Constatue.PAY_FRAGMENT, key(toPay));
        ContentActivity pay = screen(toPay, "50").get();
        assertTrue(texts(pay).contains("支付 | 支付金额： | 50 | 选择支付方式 | 微信支付 | 支付宝支付"));
        // The first Pay uses the channel already chosen and records the first order; choosing the
        // other channel and paying again adds a second order and toasts a failure.
        click(pay, R.id.Pay);
        waitUntil("the WeChat order", () -> PayDesk.orders(server, a.id).equals("wx 1 401 50 unpaid;"));
        click(pay, R.id.AliPay);
        click(pay, R.id.Pay);
        waitToast("支付失败");
        assertEquals("wx 1 401 50 unpaid;ali 1 401 50 unpaid;", PayDesk.orders(server, a.id));
        // Neither unpaid order joins the user to activity 401.
        assertFalse(PayDesk.joined(server, a.id, "401"));
    }
}
