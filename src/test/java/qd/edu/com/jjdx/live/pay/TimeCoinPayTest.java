/*
 * Pays with time coins on two screens: a time-coin pay screen built from the extras the app
 * passes, and the member screen reached from a members' course. Both confirm the price in a
 * dialog. They then either show pay success or, when coins run short, toast and open recharge.
 * Balances start from the 80 coins earnTaskCoins leaves.
 */
package qd.edu.com.jjdx.live.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

import backend.PayDesk;
import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;
import qd.edu.com.jjdx.utile.Preferences;

/** Time-coin pay (66) with pay success (65), and joining as a member (67). */
public class TimeCoinPayTest extends PayTest {

    @Test
    public void timeCoinPayShowsPaySuccess() {
        Account a = signedIn();
        earnTaskCoins(a);
        // the extras BaseFragment.startTimeDollorPay puts
        Intent i = new Intent(app(), ContentActivity.class).putExtra("key_fragment", Constatue.TIMEDOLLARPAY_FRAGMENT).putExtra("userID", a.id)
                .putExtra("Token", a.token).putExtra("isResertion", 0).putExtra("typeId", "103").putExtra("type", "1")
                .putExtra("title", "营销思维十二讲").putExtra("price", 30);
        // The pay screen takes its title and price from the extras, so 30 coins are paid for
        // course 103.
        ContentActivity pay = screen(i, "营销思维十二讲").get();
        assertTrue(texts(pay).contains("支付 | 营销思维十二讲 | 支付金额： | 30"));
        click(pay, R.id.Pay);
        confirm("您要用30个时间币购买此课程");
        Intent done = started(pay);
        assertEquals(Constatue.PAYSECCESS_FRAGMENT, key(done));
        ContentActivity success = screen(done, "支付成功").get();
        assertTrue(texts(success).contains("示例学堂课程 | 30时光币 | 完成"));
        // Success also stores the "103isPay" preference as true; 80 − 30 = 50 coins remain and the
        // server counts 103 as bought.
        assertTrue(Preferences.get(app(), "103isPay", false));
        click(success, R.id.btFinish);
        assertTrue(success.isFinishing());
        assertEquals(50, PayDesk.balance(server, a.id));
        assertTrue(PayDesk.bought(server, a.id, "103"));
    }

    @Test
    public void theYearPlanIsShortSoTheMonthPlanIsJoined() {
        final Account a = signedIn();
        earnTaskCoins(a);
        VideoViewActivity page = openCourse("104");
        click(page, R.id.btJoin);
        Intent toVip = nextStarted(page);
        assertEquals(Constatue.VIP_FRAGMENT, key(toVip));
        ContentActivity vip = screen(toVip, "尚未加入").get();
        // The year plan at 365 is shown with its end date, and the month plan at 45 comes last.
        waitUntil("the plans", () -> texts(vip).contains("日 | 365 | 有效期至") && texts(vip).endsWith("日 | 45 | 立即加入"));
        // With 80 coins the 365-coin year plan is refused and recharge opens.
        click(vip, R.id.btnJoin);
        confirm("您要用365个时间币加入究竟大学");
        Intent toRecharge = started(vip);
        assertEquals("时间币不足，请充值", lastToast());
        assertEquals(Constatue.RECHARGE_FRAGMENT, key(toRecharge));

        // The member screen is opened again from the same intent, as on a return from recharge.
        final ContentActivity again = screen(toVip, "尚未加入").get();
        waitUntil("the plans", () -> texts(again).endsWith("日 | 45 | 立即加入"));
        settle(); // the screen asks for its plans twice, each answer choosing the year plan
        // The month plan must be chosen explicitly before joining for 45.
        click(again, R.id.chooseMonth);
        click(again, R.id.btnJoin);
        confirm("您要用45个时间币加入究竟大学");
        assertTrue(texts(screen(started(again), "支付成功").get()).contains("究竟大学会员 | 45时光币"));
        // The membership end must lie between 27 and 32 days ahead, counting 86400000 ms per day,
        // which allows for any month length and a little lag.
        long month = PayDesk.memberEnd(server, a.id) - System.currentTimeMillis();
        assertTrue(month > 27L * 86400000 && month < 32L * 86400000);
        // The member task then pays 100, so 80 − 45 + 100 = 135; it is awaited because that reward
        // arrives after the payment.
        waitUntil("the member task's reward", () -> PayDesk.balance(server, a.id) == 80 - 45 + 100);
    }
}
