package qd.edu.com.jjdx.live.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.MainActivity;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.util.MyDialog;

/** J35 the mine tab, its reward dialog and links; the complete-profile task rule. */
public class MineTabTest extends AppTest {

    static void completeProfile(Account a) {
        post("user/editInfo", "{\"id\":\"" + a.id + "\",\"name\":\"小林\",\"company\":\"示例科技\",\"position\":\"基层管理\","
                + "\"city\":\"青岛\",\"hobby\":\"学习\",\"sex\":\"1\"}");
    }

    static int balance(Account a) {
        return post("integral/record", "{\"userId\":\"" + a.id + "\"}").getAsJsonObject("obj").get("timeIntegral").getAsInt();
    }

    /** The shown dialogs whose texts contain text. */
    static List<Dialog> dialogs(String text) {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && texts(d.getWindow().getDecorView()).contains(text)) out.add(d);
        }
        return out;
    }

    static int rewardDialogs(MainActivity main) {
        int n = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyDialog) n++;
        return n;
    }

    @Test
    public void mineTabShowsProfileRewardsTheProfileTaskOnceAndOpensEachLink() {
        Account a = signedIn();
        completeProfile(a);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        main.findViewById(R.id.rbMe).performClick();
        waitUntil("the reward dialog", () -> dialogs("完善资料任务完成").size() == 1);
        assertTrue(texts(main.findViewById(R.id.tvUsername)).contains("小林"));
        Dialog reward = dialogs("完善资料任务完成").get(0);
        reward.findViewById(R.id.button).performClick();
        assertTrue(texts(reward.getWindow().getDecorView()).contains("恭喜你获得30时间币"));
        assertEquals(30, balance(a));

        // the task is claimed once: the next visit of the tab shows no second dialog
        c.pause().resume();
        settle();
        assertEquals(1, rewardDialogs(main));
        assertEquals(30, balance(a));

        int[] rows = {R.id.ivEdit, R.id.btEdit, R.id.mTask, R.id.tvInvited, R.id.mCourse, R.id.mCoupon, R.id.mApply,
                R.id.mTimeDollar, R.id.Rlinvite, R.id.mCollect, R.id.xPenseTracker, R.id.mSet, R.id.mEaring};
        int[] keys = {6, 72, 72, 70, 37, 84, 38, 57, 73, 39, 19, 7, 87};
        while (nextStarted(main) != null) ; // the permission request of MainActivity
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            advance(0); // butterknife takes one click per looper turn
            Intent next = nextStarted(main);
            assertEquals(keys[i], next.getIntExtra("key_fragment", 0));
            if (keys[i] == 7 || keys[i] == 57) assertEquals(a.token, next.getStringExtra("Token"));
        }
        main.findViewById(R.id.dAtaCache).performClick();
        assertEquals("此功能暂未开启", lastToast());
        advance(0);
        main.findViewById(R.id.mHelp).performClick();
        assertEquals("帮助中心", lastToast());
        advance(0);
    }
}
