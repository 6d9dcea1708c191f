/*
 * Collects two courses through course/collect and checks that the favourites screen lists both and
 * that a tap on the first row opens VideoViewActivity for its course. With nothing collected, the
 * screen shows the empty panel and hides the list.
 */
package qd.edu.com.jjdx.live.fragment_item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;

/** Favourites (39) from course/myCollect. */
public class FavouritesTest extends AppTest {
    /**
     * Keeps the list's view id in one place for the wait, the tap and the count.
     */
    private static RecyclerView list(ContentActivity a) {
        return a.findViewById(R.id.rcMorCoures);
    }

    @Test
    public void favouritesListTheCollectedCourses() {
        Account me = signedIn();
        for (String id : new String[]{"101", "102"}) {
            post("course/collect", "{\"userId\":\"" + me.id + "\",\"courseId\":\"" + id + "\",\"type\":\"1\"}");
        }
        ContentActivity favourites = content(Constatue.COLLECT_FRAGMENT).get();
        // Waits on the adapter count because the rows arrive from the server after the screen
        // opens.
        waitUntil("the favourites", () -> list(favourites).getAdapter().getItemCount() == 2);
        assertTrue(texts(favourites).contains("我的收藏 | 商业模式精讲 | 看懂一门生意 | 商业 | 战略 | 管理入门：从零带团队"));
        // The first row is course 102 although 101 was collected first, matching the order in the
        // text check above.
        list(favourites).getChildAt(0).performClick();
        Intent play = nextStarted(favourites);
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("102", play.getStringExtra("couresID"));
    }

    @Test
    public void noFavouritesShowsTheEmptyPanel() {
        signedIn();
        ContentActivity favourites = content(Constatue.COLLECT_FRAGMENT).get();
        waitUntil("the empty panel", () -> favourites.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, favourites.findViewById(R.id.pull_to_refresh).getVisibility());
        assertTrue(texts(favourites).contains("暂无收藏"));
    }
}
