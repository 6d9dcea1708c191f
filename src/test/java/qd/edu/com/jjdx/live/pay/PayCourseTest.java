/*
 * Buys courses with time coins and checks both the screens and the server ledger through PayDesk.
 * The coin sums start from earnTaskCoins, which leaves 80 coins: 50 given at sign-up plus task 10.
 * Each purchase goes from the pay screen to a confirm dialog that names the price. It then reaches
 * either the pay-success screen or, when the balance is short, recharge. started() and
 * nextStarted() read the intents the app fires, and screen() waits for each new screen's text.
 */
package qd.edu.com.jjdx.live.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.PayDesk;
import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;
import qd.edu.com.jjdx.utile.Preferences;

/** Buying a course (85) from the course page or the live course's offline choice, and the rules it rests on. */
public class PayCourseTest extends PayTest {

    /**
     * Opens the course page, checks that the buy bar shows for an unbought course, taps buy and
     * follows into the new-pay screen. The coupon line ("张可用") marks that screen as loaded.
     */
    private ActivityController<ContentActivity> buyFromCoursePage(String courseId) {
        VideoViewActivity page = openCourse(courseId);
        assertEquals(View.VISIBLE, page.findViewById(R.id.llItem).getVisibility());
        click(page, R.id.btBuy);
        Intent toPay = nextStarted(page);
        assertEquals(Constatue.NEWPAYCOURES_FRAGMENT, key(toPay));
        return screen(toPay, "张可用");
    }

    @Test
    public void taskCoinsBuyTheCourseAndUnlockIt() {
        Account a = signedIn();
        earnTaskCoins(a);
        ContentActivity pay = buyFromCoursePage("102").get();
        assertTrue(texts(pay).contains("商业模式精讲 | 看懂一门生意 | 李教授 | 商学院教授 | 课程价格 | 68时间币"));
        assertTrue(texts(pay).contains("时间币余额 | 80"));
        leaveBeforeTheAnswer(pay.getIntent());
        click(pay, R.id.Pay_Coures_btPay);
        confirm("您要用68个时间币购买此课程");
        Intent done = started(pay);
        assertEquals(Constatue.PAYSECCESS_FRAGMENT, key(done));
        // The pay-success screen names the purchase at 68 coins.
        assertTrue(texts(screen(done, "支付成功").get()).contains("示例学堂课程 | 68时光币"));
        // 80 − 68 = 12 coins are left, and the course now counts as bought, so a freshly opened
        // page hides its buy bar.
        assertEquals(12, PayDesk.balance(server, a.id));
        assertTrue(PayDesk.bought(server, a.id, "102"));
        assertEquals(View.GONE, openCourse("102").findViewById(R.id.llItem).getVisibility());
    }

    @Test
    public void aCouponLowersThePriceOnlyWhenValidForIt() {
        Account a = signedIn();
        earnTaskCoins(a);
        ActivityController<ContentActivity> payScreen = buyFromCoursePage("102");
        ContentActivity pay = payScreen.get();
        assertTrue(texts(pay).contains("优惠券 | 1张可用")); // the 100-coin threshold coupon does not fit 68
        click(pay, R.id.Pay_Coures_Intent);
        Intent toCoupons = nextStarted(pay);
        assertEquals(Constatue.COUPON_FRAGMENT, key(toCoupons));
        ContentActivity coupons = screen(toCoupons, "新人券").get();
        assertFalse(texts(coupons).contains("满减券"));
        RecyclerView list = coupons.findViewById(R.id.rvCoupon);
        // Picking the first coupon finishes the coupon screen; the pay screen is then paused and
        // resumed, as on return, before its totals are read.
        list.getChildAt(0).performClick();
        assertTrue(coupons.isFinishing());
        payScreen.pause().resume();
        assertTrue(texts(pay).contains("-10时间币"));
        // 68 − 10 = 58 to pay, and 80 − 58 = 22 coins are left afterwards.
        assertTrue(texts(pay).contains("实付： | 58时间币"));
        click(pay, R.id.Pay_Coures_btPay);
        confirm("您要用58个时间币购买此课程");
        assertTrue(texts(screen(started(pay), "支付成功").get()).contains("58时光币"));
        assertEquals(22, PayDesk.balance(server, a.id));
        // The coupon ledger marks 601 used and keeps 602 free.
        assertEquals("601 used;602 free;", PayDesk.coupons(server, a.id));
    }

    @Test
    public void reservesAnOfflineSeatOfTheLiveCourse() {
        Account a = signedIn();
        earnTaskCoins(a);
        PayDesk.credit(server, a.id, 20); // a recharge its payer confirmed
        // The reservation screen for live course 105 is opened with its id; 80 + 20 = 100 covers
        // the 100-coin price exactly, and no coupon applies.
        final ContentActivity live = content(Constatue.RESERVATION_FRAGMENT, "userID", "105").get();
        waitUntil("the live course", () -> texts(live).contains("立即预约"));
        click(live, R.id.tvReserva);
        // The reserve dialog's offline choice leads to the same new-pay screen as the course page.
        ShadowDialog.getLatestDialog().findViewById(R.id.ClickOffline).performClick();
        Intent toPay = nextStarted(live);
        assertEquals(Constatue.NEWPAYCOURES_FRAGMENT, key(toPay));
        ContentActivity pay = screen(toPay, "张可用").get();
        assertTrue(texts(pay).contains("课程价格 | 100时间币 | 优惠券 | 0张可用 | 时间币余额 | 100"));
        click(pay, R.id.Pay_Coures_btPay);
        confirm("您要用100个时间币购买此课程");
        assertTrue(texts(screen(started(pay), "支付成功").get()).contains("直播：创业者的财务课 | 100时光币"));
        // After paying, PayDesk.reserved reports 2 for course 105, the balance is 0, and the
        // "unlinetag" preference reads 0 instead of its default 1.
        assertEquals(2, PayDesk.reserved(server, a.id, "105"));
        assertEquals(0, PayDesk.balance(server, a.id));
        assertEquals(0, (int) Preferences.get(app(), "unlinetag", 1));
    }

    @Test
    public void aShortBalanceRefusesAndLeadsToRecharge() {
        Account a = signedIn();
        ContentActivity pay = buyFromCoursePage("102").get();
        // Without task coins the balance is only the 50 given at sign-up, below the 68-coin price.
        assertTrue(texts(pay).contains("时间币余额 | 50"));
        click(pay, R.id.Pay_Coures_btPay);
        confirm("您要用68个时间币购买此课程");
        // Confirming anyway toasts and opens recharge with 68 as IntentPrice; no purchase and no
        // order is recorded.
        Intent toRecharge = started(pay);
        assertEquals("时间币不足，请充值", lastToast());
        assertEquals(Constatue.RECHARGE_FRAGMENT, key(toRecharge));
        assertEquals(68, toRecharge.getIntExtra("IntentPrice", 0));
        screen(toRecharge, "支付金额：68元"); // the first plan that covers 68 coins
        assertFalse(PayDesk.bought(server, a.id, "102"));
        assertEquals("", PayDesk.orders(server, a.id));
    }
}
