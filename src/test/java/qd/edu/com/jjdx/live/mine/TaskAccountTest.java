package qd.edu.com.jjdx.live.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.util.MyDialog;
import qd.edu.com.jjdx.utile.Preferences;
import qd.edu.com.jjdx.wxapi.WXEntryActivity;

/** J38 tasks (72) with the invite task claimed; J39 the time-coin account (57) and earnings (87). */
public class TaskAccountTest extends AppTest {

    private static void claim(Account a, int type) {
        post("integral/submit", "{\"userId\":\"" + a.id + "\",\"type\":\"" + type + "\"}");
    }

    private static void buy(Account a, String courseId) {
        post("pay/consume", "{\"userId\":\"" + a.id + "\",\"type\":\"1\",\"typeId\":\"" + courseId + "\",\"couponId\":\"\"}");
    }

    private static boolean rewardShown(ContentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof MyDialog) return true;
        return false;
    }

    @Test
    public void tasksListWeeklyAndSpecialAndTheInviteTaskRewardRaisesTheBalance() {
        Account a = signedIn();
        Preferences.put(app(), "inviteCode", "YQ" + a.id);
        ActivityController<ContentActivity> tasks = content(72, "userID", a.id);
        ContentActivity screen = tasks.get();
        waitUntil("the task list", () -> texts(screen).contains("加入会员"));
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_task_timedellor)).getText().toString());
        assertTrue(texts(screen), texts(screen).contains("每周任务 | 去完成 | 我要推荐 | +20币 | 专项任务 | 去完成 | 注册 | +50币"));

        RecyclerView weekly = screen.findViewById(R.id.rc_week_task);
        weekly.getChildAt(0).performClick();
        Intent next = nextStarted(screen);
        assertEquals(70, next.getIntExtra("key_fragment", 0));
        ActivityController<ContentActivity> invite = follow(ContentActivity.class, next);
        ContentActivity invitePage = invite.get();
        waitUntil("the reward of the invite task", () -> texts(invitePage).contains("获得20时间币和免费课程"));

        // WeChat reports the invitation as sent; back on the invite page the task is claimed
        Preferences.put(app(), WXEntryActivity.INVITED_KEY, true);
        invite.pause().resume();
        waitUntil("the reward dialog", () -> rewardShown(invitePage));

        tasks.pause().resume();
        waitUntil("the new balance", () -> "20".equals(((TextView) screen.findViewById(R.id.tv_task_timedellor)).getText().toString()));
        waitUntil("the finished task", () -> texts(screen).contains("已完成 | 我要推荐"));
        screen.findViewById(R.id.tv_timedellor_details).performClick();
        assertEquals(57, nextStarted(screen).getIntExtra("key_fragment", 0));
        advance(0);
    }

    @Test
    public void accountShowsBalanceAndRecordsAndEarningsShowInviteesPurchases() {
        Account a = signedIn();
        claim(a, 0);
        claim(a, 4);
        buy(a, "103");
        ContentActivity account = content(57, "userID", a.id, "Token", a.token).get();
        waitUntil("the records", () -> texts(account).contains("注册"));
        assertTrue(texts(account), texts(account).contains("我的账户 | 40 | 时间币 | 充值 | 课程《营销思维十二讲》"));
        assertTrue(texts(account).contains("我要推荐 | 有效期："));
        assertTrue(texts(account).contains("+20"));
        assertTrue(texts(account).contains("-30"));

        Account friend = register();
        post("user/updateInviteCode", "{\"userId\":\"" + friend.id + "\",\"inviteCode\":\"YQ" + a.id + "\"}");
        claim(friend, 0);
        buy(friend, "103");
        ContentActivity earnings = content(87, "userID", a.id, "Token", a.token).get();
        waitUntil("the earnings", () -> texts(earnings).contains("购买课程"));
        String time = new SimpleDateFormat("yyyy.MM.dd  HH").format(new Date());
        assertTrue(texts(earnings), texts(earnings).contains("我的收益 | 3 | 累计收益（时间币） | 去充值 | 学员"));
        assertTrue(texts(earnings).contains(time));
    }
}
