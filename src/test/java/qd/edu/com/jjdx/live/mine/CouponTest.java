package qd.edu.com.jjdx.live.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.utile.Preferences;

/** Coupons (84): the list, the sort dialog, and picking one for a payment; validity for a price. */
public class CouponTest extends AppTest {

    private static ContentActivity coupons(Account a) {
        ContentActivity screen = content(Constatue.COUPON_FRAGMENT, "userID", a.id).get();
        waitUntil("the coupons", () -> texts(screen).contains("张优惠券可用"));
        return screen;
    }

    /** Opens the sort dialog, taps option (and the show-all switch if asked), then OK. */
    private static void sort(ContentActivity screen, int option, boolean toggleAll) {
        click(screen, R.id.ivListSort);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(option).performClick();
        if (toggleAll) d.findViewById(R.id.rl_show_coupon).performClick();
        d.findViewById(R.id.btn_dialog_okok).performClick();
        settle();
    }

    /** The coupon names of the list, in order. */
    private static String names(ContentActivity screen) {
        RecyclerView rv = screen.findViewById(R.id.rvCoupon);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) sb.append(texts(rv.getChildAt(i).findViewById(R.id.tvDollerType))).append(';');
        return sb.toString();
    }

    /** The pick screen as the pay screen opens it: pay type 1, the price in "couresprice". */
    private static ContentActivity pick(Account a, int price) {
        Intent intent = new Intent(app(), ContentActivity.class).putExtra("key_fragment", Constatue.COUPON_FRAGMENT).putExtra("userID", a.id)
                .putExtra("coupontype", 1).putExtra("couresprice", price);
        ContentActivity screen = follow(ContentActivity.class, intent).get();
        waitUntil("the valid coupons", () -> texts(screen).contains("张优惠券可用"));
        return screen;
    }

    @Test
    public void couponsListSortAndHideUsedOnes() {
        Account a = signedIn();
        String used = post("coupons/couponsValid", "{\"userId\":\"" + a.id + "\",\"price\":30,\"payType\":1}")
                .getAsJsonArray("obj").get(0).getAsJsonObject().getAsJsonObject("coupon").get("id").getAsString();
        pay(a, 1, "103", used);

        ContentActivity screen = coupons(a);
        assertTrue(texts(screen), texts(screen).contains("优惠券 | 排序 | 1 | 张优惠券可用 | "));
        assertEquals("满减券;新人券;", names(screen)); // usable ones first, the used one last

        sort(screen, R.id.tvAmountSort, true); // by amount, usable only
        assertEquals("满减券;", names(screen));
        sort(screen, R.id.tvMaturitySort, true); // by expiry, all again
        assertEquals("满减券;新人券;", names(screen));
        assertTrue(texts(screen).contains("有效期至："));

        // pulling up before the first page answers waits for it; leaving before it is answered is safe
        ContentActivity early = pullUpFirst(Constatue.COUPON_FRAGMENT, "userID", a.id);
        waitUntil("the coupons", () -> names(early).equals("满减券;新人券;"));
        leaveBeforeTheAnswer(early.getIntent());
    }

    @Test
    public void pickingForAPriceListsOnlyCouponsValidForItAndKeepsTheChoice() {
        Account a = signedIn();
        ContentActivity cheap = pick(a, 68);
        assertTrue(texts(cheap), texts(cheap).contains("1 | 张优惠券可用"));
        assertEquals("新人券;", names(cheap));

        ContentActivity dear = pick(a, 120);
        assertTrue(texts(dear).contains("2 | 张优惠券可用"));
        sort(dear, R.id.tvConditionSort, false); // by condition: the lower threshold first
        assertEquals("新人券;满减券;", names(dear));
        sort(dear, R.id.tvAmountSort, false);
        assertEquals("满减券;新人券;", names(dear));
        ((RecyclerView) dear.findViewById(R.id.rvCoupon)).getChildAt(0).performClick();
        assertTrue(dear.isFinishing());
        assertTrue(Preferences.get(app(), "CouponJson", ""), Preferences.get(app(), "CouponJson", "").contains("\"couponMoney\":30"));
    }
}
