/*
 * Checks the "more" course lists, each opened through content() with its screen key. Tests wait
 * for the list's row count and compare the positions of titles in the screen text to check a sort.
 * Load more is driven by SmartRefreshLayout.autoLoadMore(). The page-size arithmetic comes from
 * catalogue courses added for a single test and removed in finally. loadMoreFirst opens a list
 * with the pull-up already started and is public static so other tests can reuse it.
 */
package qd.edu.com.jjdx.live.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.List;

import backend.Catalogue;
import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.activity.ContentActivity;

/** The "more" lists new (20), hot (21), live (36), category (86) with its two sorts, books (82). */
public class MoreListsTest extends AppTest {
    /**
     * Row count of the list id that every "more" screen here shares.
     */
    private static int rows(ContentActivity a) {
        return ((RecyclerView) a.findViewById(R.id.rcMorCoures)).getAdapter().getItemCount();
    }

    private static SmartRefreshLayout refresh(ContentActivity a) {
        return a.findViewById(R.id.pull_to_refresh);
    }

    /** a before b in what the screen shows. */
    private static boolean inOrder(ContentActivity a, String first, String second) {
        String t = texts(a);
        // The contains check is needed because indexOf gives -1 for a missing first title, and -1
        // would pass the comparison; a missing second title gives -1 on the right, so the
        // comparison fails.
        return t.contains(first) && t.indexOf(first) < t.indexOf(second);
    }

    @Test
    public void moreListsShowTheCatalogue() {
        signedIn();
        ContentActivity newest = content(Constatue.NEWCOURES_FRAGMENT).get();
        // The seed catalogue has four courses in this list; the newest-first sort puts the member
        // course above the management course.
        waitUntil("newest first", () -> rows(newest) == 4 && inOrder(newest, "战略会员专享课", "营销思维十二讲"));
        assertTrue(texts(newest).contains("战略 | 会员")); // the first course shows each of its two labels once
        ContentActivity hot = content(Constatue.HOTCOURES_FRAGMENT).get();
        waitUntil("most watched first", () -> rows(hot) == 4 && inOrder(hot, "商业模式精讲", "管理入门：从零带团队"));
        ContentActivity live = content(Constatue.LIVEMORE_FRAGMENT).get();
        waitUntil("live courses", () -> rows(live) == 2 && texts(live).contains("直播：创业者的财务课"));
        ContentActivity books = content(Constatue.BOOKMORE_FRAGMENT).get();
        waitUntil("books", () -> rows(books) == 4 && texts(books).contains("高效能团队"));

        // Category 11 is opened by its typeId and title extras; two seed courses belong to it, in
        // time order first, then by views after the hot tab is tapped.
        ContentActivity category = content(Constatue.TYPECOURES_FRAGMENT, "typeId", "11", "title", "管理").get();
        waitUntil("the category by time", () -> inOrder(category, "战略会员专享课", "管理入门：从零带团队"));
        click(category, R.id.ck_Hot);
        waitUntil("the category by views", () -> inOrder(category, "管理入门：从零带团队", "战略会员专享课"));
        assertEquals(2, rows(category));
        advance(100);
        click(category, R.id.ck_Time);
        waitUntil("the category by time again", () -> inOrder(category, "战略会员专享课", "管理入门：从零带团队"));
        assertEquals(2, rows(category));
    }

    @Test
    public void loadMoreAppendsAndASortStartsOnPageOne() {
        signedIn();
        // Twelve added courses make the newest list 4 + 12 = 16 rows: page 1 shows 10, and page 2
        // appends the other 6.
        List<String> extra = Catalogue.addCourses(server, "分页课", 12);
        try {
            ContentActivity newest = content(Constatue.NEWCOURES_FRAGMENT).get();
            waitUntil("page 1", () -> rows(newest) == 10);
            assertTrue(refresh(newest).autoLoadMore());
            waitUntil("page 2 appended", () -> rows(newest) == 16);
            assertTrue(texts(newest).contains("战略会员专享课"));

            ContentActivity category = content(Constatue.TYPECOURES_FRAGMENT, "typeId", "11", "title", "管理").get();
            // The category list grows to 14 (2 seed courses plus the 12 added), so page 2 appends
            // 4.
            waitUntil("page 1", () -> rows(category) == 10);
            assertTrue(refresh(category).autoLoadMore());
            waitUntil("page 2 appended", () -> rows(category) == 14);
            // Switching the sort reloads from page 1, so the count falls back from 14 to 10 and
            // the by-views order holds.
            click(category, R.id.ck_Hot);
            settle();
            assertEquals(10, rows(category));
            assertTrue(inOrder(category, "管理入门：从零带团队", "战略会员专享课"));
        } finally {
            Catalogue.removeCourses(server, extra);
        }
    }

    /** Opens the list and pulls up for more before the stand-in has sent the first page. */
    public static ContentActivity loadMoreFirst(int key, String... extras) {
        // pullUpFirst starts the list with load more already under way; waiting for rows and then
        // settling lets both answers arrive before the count is read.
        ContentActivity list = pullUpFirst(key, extras);
        waitUntil("the first page of " + key, () -> rows(list) > 0);
        settle();
        return list;
    }

    @Test
    public void loadMoreBeforeTheFirstAnswerWaitsForIt() {
        signedIn();
        // Each list ends with exactly its seed count, so the early pull-up neither duplicated nor
        // dropped the first page.
        assertEquals(4, rows(loadMoreFirst(Constatue.NEWCOURES_FRAGMENT)));
        assertEquals(4, rows(loadMoreFirst(Constatue.HOTCOURES_FRAGMENT)));
        assertEquals(2, rows(loadMoreFirst(Constatue.LIVEMORE_FRAGMENT)));
        assertEquals(4, rows(loadMoreFirst(Constatue.BOOKMORE_FRAGMENT)));
        assertEquals(2, rows(loadMoreFirst(Constatue.TYPECOURES_FRAGMENT, "typeId", "12", "title", "营销")));
    }
}
