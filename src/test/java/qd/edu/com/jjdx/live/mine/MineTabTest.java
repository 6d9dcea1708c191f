/*
 * Opens MainActivity on its mine tab for a user with a complete profile and checks the reward
 * dialog for the profile task. The dialog appears once and pays 30 coins on top of the 50 register
 * reward, and a pause and resume adds neither a second dialog nor more coins. The test then taps
 * each row of the tab in order, compares the fragment key of each started intent with a parallel
 * table, and checks the two rows that only show a toast.
 */
package qd.edu.com.jjdx.live.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.PayDesk;
import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.MainActivity;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.util.MyDialog;

/** The mine tab, its reward dialog and links; the complete-profile task rule. */
public class MineTabTest extends AppTest {

    /** The shown dialogs whose texts contain text. */
    private static List<Dialog> dialogs(String text) {
        // Only dialogs that have a window and whose text matches are kept, so other dialogs shown
        // in the test are ignored.
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && texts(d).contains(text)) out.add(d);
        }
        return out;
    }

    @Test
    public void mineTabShowsProfileRewardsTheProfileTaskOnceAndOpensEachLink() {
        Account a = signedIn();
        completeProfile();
        ActivityController<MainActivity> c = launch(MainActivity.class);
        MainActivity main = c.get();
        click(main, R.id.rbMe);
        // The dialog appears asynchronously after the tab is chosen, so the test polls until
        // exactly one matches.
        waitUntil("the reward dialog", () -> dialogs("完善资料任务完成").size() == 1);
        assertTrue(texts(main.findViewById(R.id.tvUsername)).contains("小林"));
        Dialog reward = dialogs("完善资料任务完成").get(0);
        reward.findViewById(R.id.button).performClick();
        assertTrue(texts(reward).contains("恭喜你获得30时间币"));
        // 50 from registration plus 30 for the profile task gives 80.
        assertEquals(50 + 30, PayDesk.balance(server, a.id));

        // the task is claimed once: the next visit of the tab shows no second dialog
        c.pause().resume();
        settle();
        // One MyDialog fragment after the pause and resume shows that the task was not claimed a
        // second time.
        assertEquals(1, fragments(main, MyDialog.class).size());
        assertEquals(50 + 30, PayDesk.balance(server, a.id));
        // a tap on the envelope keeps the dialog; its close icon closes it
        reward.findViewById(R.id.imageView).performClick();
        assertTrue(reward.isShowing());
        reward.findViewById(R.id.ivClose).performClick();
        settle();
        assertFalse(reward.isShowing());

        // rows and keys are parallel: rows[i] must open keys[i], so both arrays change together.
        // btEdit and mTask both lead to the task screen.
        int[] rows = {R.id.ivEdit, R.id.btEdit, R.id.mTask, R.id.tvInvited, R.id.mCourse, R.id.mCoupon, R.id.mApply,
                R.id.mTimeDollar, R.id.Rlinvite, R.id.mCollect, R.id.xPenseTracker, R.id.mSet, R.id.mEaring};
        int[] keys = {Constatue.EDIT_FRAGMENT, Constatue.MYTASK_FRAGMENT, Constatue.MYTASK_FRAGMENT, Constatue.INVITEFRIENDS_FRAGMENT, Constatue.PAYCOURES_FRAGMENT, Constatue.COUPON_FRAGMENT, Constatue.MINERESERVATION_FRAGMENT, Constatue.MYACCOUNT_FRAGMENT, Constatue.INVITED_FRAGMENT, Constatue.COLLECT_FRAGMENT, Constatue.PENSETRACKER_FRAGMENT, Constatue.SET_FRAGMENT, Constatue.EARNINGS_FRAGMENT};
        while (nextStarted(main) != null) ; // the permission request of MainActivity
        // nextStarted consumes each intent it returns, so after each click it reads the intent
        // that click started.
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            Intent next = nextStarted(main);
            assertEquals(keys[i], key(next));
            // Only the settings and account screens are expected to receive the token extra.
            if (keys[i] == Constatue.SET_FRAGMENT || keys[i] == Constatue.MYACCOUNT_FRAGMENT) assertEquals(a.token, next.getStringExtra("Token"));
        }
        // These two rows start nothing; only their toast is checked.
        click(main, R.id.dAtaCache);
        assertEquals("此功能暂未开启", lastToast());
        click(main, R.id.mHelp);
        assertEquals("帮助中心", lastToast());
    }
}
