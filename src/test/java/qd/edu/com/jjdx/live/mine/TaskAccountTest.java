/*
 * Covers the task screen, the time-coin account and the earnings page for a newly signed-in user.
 * The task test opens the invite task from the weekly list, marks the WeChat invitation as sent
 * through a preference, and resumes the invite page to claim the 20-coin reward, which moves the
 * task balance from 50 to 70. The account test claims task 4 and buys course 103, giving a balance
 * of 40 with +20 and -30 records. The earnings test then has an invitee buy the same course and
 * expects 3 coins of earnings for the inviter.
 */
package qd.edu.com.jjdx.live.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.util.MyDialog;
import qd.edu.com.jjdx.utile.Preferences;
import qd.edu.com.jjdx.wxapi.WXEntryActivity;

/** Tasks (72) with the invite task claimed; the time-coin account (57) and earnings (87). */
public class TaskAccountTest extends AppTest {

    @Test
    public void tasksListWeeklyAndSpecialAndTheInviteTaskRewardRaisesTheBalance() {
        Account a = signedIn();
        Preferences.put(app(), "inviteCode", "YQ" + a.id);
        ActivityController<ContentActivity> tasks = content(Constatue.MYTASK_FRAGMENT, "userID", a.id);
        ContentActivity screen = tasks.get();
        waitUntil("the task list", () -> texts(screen).contains("加入会员"));
        assertEquals("50", ((TextView) screen.findViewById(R.id.tv_task_timedellor)).getText().toString()); // the register reward
        assertTrue(texts(screen), texts(screen).contains("每周任务 | 去完成 | 我要推荐 | +20币 | 专项任务 | 已完成 | 注册 | +50币"));

        RecyclerView weekly = screen.findViewById(R.id.rc_week_task);
        // The first weekly row is the recommend task, so tapping it opens the invite page.
        weekly.getChildAt(0).performClick();
        Intent next = nextStarted(screen);
        assertEquals(Constatue.INVITEFRIENDS_FRAGMENT, key(next));
        ActivityController<ContentActivity> invite = follow(ContentActivity.class, next);
        ContentActivity invitePage = invite.get();
        waitUntil("the reward of the invite task", () -> texts(invitePage).contains("获得20时间币和免费课程"));

        // WeChat reports the invitation as sent; back on the invite page the task is claimed
        Preferences.put(app(), WXEntryActivity.INVITED_KEY, true);
        // The pause and resume run the page's resume handling, which reads the flag set above.
        invite.pause().resume();
        waitUntil("the reward dialog", () -> !fragments(invitePage, MyDialog.class).isEmpty());
        assertFalse(Preferences.get(app(), WXEntryActivity.INVITED_KEY, true)); // a later resume claims nothing without a share

        // The task screen reloads on resume; 50 plus the 20 reward gives 70.
        tasks.pause().resume();
        waitUntil("the new balance", () -> "70".equals(((TextView) screen.findViewById(R.id.tv_task_timedellor)).getText().toString()));
        waitUntil("the finished task", () -> texts(screen).contains("已完成 | 我要推荐"));
        click(screen, R.id.tv_timedellor_details);
        assertEquals(Constatue.MYACCOUNT_FRAGMENT, key(nextStarted(screen)));
    }

    @Test
    public void accountShowsBalanceAndRecordsAndEarningsShowInviteesPurchases() {
        Account a = signedIn();
        // Claiming task 4 adds 20 and the purchase spends 30, so the balance is 50 + 20 - 30 = 40.
        claim(a, 4);
        pay(a, 1, "103", "");
        ContentActivity account = content(Constatue.MYACCOUNT_FRAGMENT, "userID", a.id, "Token", a.token).get();
        waitUntil("the records", () -> texts(account).contains("注册"));
        assertTrue(texts(account), texts(account).contains("我的账户 | 40 | 时间币 | 充值 | 课程《营销思维十二讲》"));
        assertTrue(texts(account).contains("我要推荐 | 有效期："));
        assertTrue(texts(account).contains("+20"));
        assertTrue(texts(account).contains("-30"));
        // pulling up before the first page answers waits for it; leaving before it is answered is safe
        ContentActivity early = pullUpFirst(Constatue.MYACCOUNT_FRAGMENT, "userID", a.id, "Token", a.token);
        waitUntil("the records", () -> texts(early).contains("注册"));
        settle();
        // The early screen must hold as many records as the normal one, so a pull-up before the
        // first page neither drops nor duplicates a page.
        assertEquals(((RecyclerView) account.findViewById(R.id.rcTimeDollar)).getAdapter().getItemCount(),
                ((RecyclerView) early.findViewById(R.id.rcTimeDollar)).getAdapter().getItemCount());
        leaveBeforeTheAnswer(early.getIntent());

        Account friend = register();
        invite(a, friend);
        pay(friend, 1, "103", "");
        ContentActivity earnings = content(Constatue.EARNINGS_FRAGMENT, "userID", a.id, "Token", a.token).get();
        waitUntil("the earnings", () -> texts(earnings).contains("购买课程"));
        // Compared to the hour, with two spaces between date and hour as the list prints them.
        String time = new SimpleDateFormat("yyyy.MM.dd  HH").format(new Date());
        // The inviter earns 3 coins from the invitee's 30-coin purchase.
        assertTrue(texts(earnings), texts(earnings).contains("我的收益 | 3 | 累计收益（时间币） | 去充值 | 学员"));
        assertTrue(texts(earnings).contains(time));
    }
}
