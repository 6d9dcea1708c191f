/*
 * Checks the watch-history screen against the backend. Each test seeds history with the same save
 * call the app makes, opens the screen through content(), and waits for the list adapter to reach
 * a row count. It then drives edit mode and checks both the list and the count the server keeps.
 * The private helpers wrap the save and fetch posts and the list and edit-label lookups. Edit mode
 * must be on before a row tap selects a row rather than opening its course.
 */
package qd.edu.com.jjdx.live.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.List;

import backend.Catalogue;
import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.activity.ContentActivity;

/** Watch history (17) with select and delete. */
public class HistoryMemoryTest extends AppTest {
    /**
     * Records a watch of courseId for this user with an empty chapter id and 30 as watchData, so
     * history exists before the screen is opened.
     */
    private static void watched(Account me, String courseId) {
        post("course/saveHistory", "{\"userId\":\"" + me.id + "\",\"courseId\":\"" + courseId + "\",\"directoryId\":\"\",\"watchData\":30}");
    }

    /**
     * Counts the rows the server keeps by asking for one page of 50, which covers every test here
     * since none seeds more than 12.
     */
    private static int kept(Account me) {
        return post("course/myHistory", "{\"userId\":\"" + me.id + "\",\"page\":1,\"size\":50}").getAsJsonArray("obj").size();
    }

    private static RecyclerView list(ContentActivity a) {
        return a.findViewById(R.id.rcHistoryMemory);
    }

    /**
     * The edit toggle's label tells the modes apart: "取消" while editing, "编辑" while browsing.
     */
    private static String edit(ContentActivity a) {
        return ((TextView) a.findViewById(R.id.tvEdit)).getText().toString();
    }

    @Test
    public void historyListsAndDeletesTheSelected() {
        Account me = signedIn();
        watched(me, "101");
        watched(me, "103");
        ContentActivity history = content(Constatue.HISTORY_FRAGMENT).get();
        waitUntil("the history", () -> list(history).getAdapter().getItemCount() == 2);
        // Course 103 was watched last, so its title must come before course 101's title; the order
        // is found by comparing positions in the screen text.
        assertTrue(texts(history).indexOf("营销思维十二讲") < texts(history).indexOf("管理入门：从零带团队"));
        // Outside edit mode a tap on the first row opens that course, so the started intent
        // carries 103.
        list(history).getChildAt(0).findViewById(R.id.all).performClick();
        assertEquals("103", nextStarted(history).getStringExtra("couresID"));

        click(history, R.id.tvEdit);
        assertEquals("取消", edit(history));
        assertEquals(View.VISIBLE, history.findViewById(R.id.cVisibility).getVisibility());
        // In edit mode the same tap selects the row instead; delete then removes course 103 and
        // switches the toggle back to browse mode.
        list(history).getChildAt(0).findViewById(R.id.all).performClick();
        click(history, R.id.delete);
        waitUntil("the list without the deleted course", () -> list(history).getAdapter().getItemCount() == 1);
        assertFalse(texts(history).contains("营销思维十二讲"));
        assertEquals("编辑", edit(history));
        assertEquals(1, kept(me));
    }

    @Test
    public void deleteWithNothingSelectedSendsNothing() {
        Account me = signedIn();
        watched(me, "101");
        ContentActivity history = content(Constatue.HISTORY_FRAGMENT).get();
        waitUntil("the history", () -> list(history).getAdapter().getItemCount() == 1);
        click(history, R.id.tvEdit);
        // Delete with nothing selected changes nothing: the server still keeps one row, the list
        // shows one, and edit mode stays on.
        click(history, R.id.delete);
        // Lets any request the delete might have sent finish before the server is checked.
        settle();
        assertEquals(1, kept(me));
        assertEquals(1, list(history).getAdapter().getItemCount());
        assertEquals("取消", edit(history));
    }

    @Test
    public void deleteAfterLoadMoreShowsTheFirstPageAgain() {
        Account me = signedIn();
        List<String> extra = Catalogue.addCourses(server, "回看课", 12);
        try {
            // Twelve watches fill two pages of 10: the list shows 10 rows, then 12 after the
            // pull-up.
            for (String id : extra) watched(me, id);
            ContentActivity history = content(Constatue.HISTORY_FRAGMENT).get();
            waitUntil("page 1", () -> list(history).getAdapter().getItemCount() == 10);
            assertTrue(((SmartRefreshLayout) history.findViewById(R.id.pull_to_refresh)).autoLoadMore());
            waitUntil("page 2 appended", () -> list(history).getAdapter().getItemCount() == 12);

            click(history, R.id.tvEdit);
            list(history).getChildAt(0).findViewById(R.id.all).performClick();
            click(history, R.id.delete);
            // After one of the 12 is deleted the list reloads from page 1, so it shows 10 rows
            // rather than 11, while the server keeps 11.
            waitUntil("the first page of what is left", () -> list(history).getAdapter().getItemCount() == 10);
            settle();
            assertEquals(10, list(history).getAdapter().getItemCount());
            assertTrue(texts(history).contains("回看课 11"));
            assertEquals(11, kept(me));
        } finally {
            // Removing the added courses in finally keeps the shared catalogue unchanged for later
            // tests, even when an assertion fails.
            Catalogue.removeCourses(server, extra);
        }
    }
}
