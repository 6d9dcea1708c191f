/*
 * Checks the downloads screen against a row written straight into DownDB. With one saved chapter,
 * the screen lists its title, subtitle and size, and a tap starts VideoViewActivity with the
 * course id and file name. With no rows, it shows the empty text.
 */
package qd.edu.com.jjdx.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.db.search_db.DownDB;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;

/** Downloads (18, DownFragment) from the DownDB rows. */
public class DownFragmentTest extends AppTest {
    @Test
    public void downloadsListTheSavedChaptersAndPlayThem() {
        signedIn();
        // the row VideoViewActivity writes for a downloaded chapter, here with the download status 1
        new DownDB(app()).insertData("/sdcard/jjdx/管理入门：从零带团队.flv", "12.5M", 0, "管理入门：从零带团队", "新任经理的第一课",
                "http://courses.example:8000/course/101.png", "101", "1011", "0", "1", "http://video.example:8000/vod/1011.mp4");
        // Confirms the row was stored before the screen opens, so a failure here points at the
        // database rather than the list.
        assertEquals("1", new DownDB(app()).queryData().get(0).getTaskdownstatus());
        ContentActivity downs = content(Constatue.DOWN_FRAGMENT).get();
        // The expected text is the screen title followed by the inserted row's title, subtitle and
        // size, in that order.
        assertTrue(texts(downs).contains("我的下载 | 管理入门：从零带团队 | 新任经理的第一课 | 12.5M"));
        assertEquals(View.GONE, downs.findViewById(R.id.tvEmpty).getVisibility());

        ((RecyclerView) downs.findViewById(R.id.rcDown)).getChildAt(0).performClick();
        Intent play = nextStarted(downs);
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        // couresID keeps the app's spelling and must carry the course column "101", not the
        // chapter "1011".
        assertEquals("101", play.getStringExtra("couresID"));
        assertEquals("管理入门：从零带团队", play.getStringExtra("FileName"));
    }

    @Test
    public void noDownloadsSaysSo() {
        signedIn();
        ContentActivity downs = content(Constatue.DOWN_FRAGMENT).get();
        assertTrue(texts(downs).contains("暂无下载"));
    }
}
