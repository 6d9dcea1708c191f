package qd.edu.com.jjdx.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import qd.edu.com.jjdx.db.search_db.DbDao;
import qd.edu.com.jjdx.store.bean.CourseInfo;
import qd.edu.com.jjdx.store.manager.DBApp;
import qd.edu.com.jjdx.store.manager.DBManager;

/** The greenDAO progress store (J20) and the local search history (J13) keep what is put in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageTest {

    @Test
    public void progressStoreKeepsPlayingMenuAndProgress() {
        DBApp.getInstance().setupGreenDao(RuntimeEnvironment.getApplication());
        assertNull(DBManager.getLastCourseInfo("u1", "c1"));

        DBManager.initCourseInfoData("u1", "c1", "0", false);
        DBManager.updateCourseProgress(42000L, "u1", "c1", "0");
        DBManager.initCourseInfoData("u1", "c1", "1", true);

        CourseInfo last = DBManager.getLastCourseInfo("u1", "c1");
        assertEquals("1", last.getMenuId());
        assertTrue(last.getIsAudio());
        assertEquals(42000L, DBManager.getCourseInfo("u1", "c1", "0").getProgress());
        assertFalse(DBManager.getCourseInfo("u1", "c1", "0").getIsPlaying());
        assertEquals("1", DBManager.getUserHistory("u1").getMenuId());
        assertNull(DBManager.getUserHistory("u2"));
    }

    @Test
    public void searchHistoryKeepsKeywordsNewestFirst() {
        Context context = RuntimeEnvironment.getApplication();
        DbDao dao = new DbDao(context);
        dao.insertData("java");
        dao.insertData("it's 100%");

        assertTrue(dao.hasData("java"));
        assertFalse(dao.hasData("jav"));
        assertEquals(Arrays.asList("it's 100%", "java"), new DbDao(context).queryData(""));
        assertEquals(Arrays.asList("java"), dao.queryData("av"));

        dao.deleteData();
        assertEquals(0, dao.queryData("").size());
    }
}
