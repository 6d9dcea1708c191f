/*
 * Checks three lists for the signed-in user: purchases, reservations and bought courses. buyer()
 * pays for course 103, so the purchase and course lists each hold one entry, and the reservation
 * test reserves course 105 through the backend. Each test waits for the list text, checks its
 * formatted fields, and where a row is tapped, checks the intent it starts.
 */
package qd.edu.com.jjdx.live.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.more.MoreListsTest;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;

/** Purchases (19), my reservations (38) and my courses (37). */
public class MyListsTest extends AppTest {

    /** A user who bought course 103 (30 coins) with the register reward. */
    private static Account buyer() {
        Account a = signedIn();
        // The 50-coin register reward covers the 30-coin course; the empty last argument takes the
        // place of a coupon id.
        pay(a, 1, "103", "");
        return a;
    }

    @Test
    public void purchasesListThePaidCourse() {
        buyer();
        ContentActivity screen = content(Constatue.PENSETRACKER_FRAGMENT).get();
        waitUntil("the purchases", () -> texts(screen).contains("营销思维十二讲"));
        // Only the date and hour are compared, so the check holds when the purchase and the
        // assertion fall in the same hour; the " | " matches how texts() joins the date and time.
        String now = new SimpleDateFormat("yyyy-MM-dd | HH:").format(new Date());
        assertTrue(texts(screen), texts(screen).contains("我的消费 | 课程 | 课程《营销思维十二讲》 | " + now));
        assertTrue(texts(screen).contains("￥30 | 没有更多了"));
        // Opens the screen again and leaves before its answer, so a late reply must find the view
        // gone without failing.
        leaveBeforeTheAnswer(contentIntent(Constatue.PENSETRACKER_FRAGMENT));
    }

    @Test
    public void reservationsListTheReservedLiveCourseAndOpenIt() {
        Account a = signedIn();
        // Before any reservation the list shows its empty state.
        ContentActivity empty = content(Constatue.MINERESERVATION_FRAGMENT).get();
        waitUntil("the empty list", () -> texts(empty).contains("我的预约 | 暂无"));
        post("reserve/course", "{\"userId\":\"" + a.id + "\",\"typeId\":\"105\"}");
        // The screen is opened through MoreListsTest.loadMoreFirst, and the reservation made above
        // must still appear.
        ContentActivity screen = MoreListsTest.loadMoreFirst(Constatue.MINERESERVATION_FRAGMENT);
        waitUntil("the reservation", () -> texts(screen).contains("直播：创业者的财务课"));
        // the start the stand-in gave (two days after it started), in 24-hour time
        long start = post("reserve/myCourse", "{\"userId\":\"" + a.id + "\",\"page\":1,\"size\":10}").getAsJsonArray("obj")
                .get(0).getAsJsonObject().getAsJsonObject("course").get("startTime").getAsLong();
        // The start must lie more than one day, 86,400,000 ms, ahead of now.
        assertTrue(start > System.currentTimeMillis() + 86400000L);
        // The list prints the start with two spaces between date and time, in 24-hour form.
        assertTrue(texts(screen), texts(screen).contains("开课时间:" + new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss").format(new Date(start))));
        ((RecyclerView) screen.findViewById(R.id.rcMorCoures)).getChildAt(0).performClick();
        Intent next = nextStarted(screen);
        assertEquals(Constatue.RESERVATION_FRAGMENT, key(next));
        // The reservation screen gets the course id 105 in the extra named userID.
        assertEquals("105", next.getStringExtra("userID"));
    }

    @Test
    public void myCoursesListTheBoughtCourseAndOpenItsPage() {
        buyer();
        ContentActivity screen = content(Constatue.PAYCOURES_FRAGMENT).get();
        waitUntil("my courses", () -> texts(screen).contains("营销思维十二讲"));
        assertTrue(texts(screen), texts(screen).contains("我的课程 | 营销思维十二讲 | 通勤路上听的营销课"));
        assertTrue(texts(screen).contains("30元"));
        ((RecyclerView) screen.findViewById(R.id.rcMorCoures)).getChildAt(0).performClick();
        Intent next = nextStarted(screen);
        // Tapping the bought course opens the video player with 103 in couresID.
        assertEquals(VideoViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("couresID"));
    }
}
