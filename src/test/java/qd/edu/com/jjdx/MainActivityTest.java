/*
 * Checks MainActivity against the in-process backend: which course-tab control shows for each app
 * status, the screen behind each bottom tab, and whether the update dialog appears. Each test
 * signs a user in, launches MainActivity and polls the main looper until the home tab's course
 * title shows, because the content arrives over HTTP on other threads. Two backend settings, app
 * status and update version, are changed by some tests and put back after every test.
 */
package qd.edu.com.jjdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Catalogue;

/** MainActivity's tabs, the app status switch and the update check. */
public class MainActivityTest extends AppTest {
    /**
     * Runs after each test so a status of 0 or an update version of 2 cannot carry over into the
     * next test on the same server.
     */
    @After
    public void restore() {
        Catalogue.appStatus(server, 1);
        server.setUpdateVersion(1);
    }

    /**
     * Signs in first because the home tab loads user data; the title checked here only appears
     * once the backend has answered.
     */
    private static MainActivity openMain() {
        signedIn();
        MainActivity main = launch(MainActivity.class).get();
        waitUntil("the home tab", () -> texts(main).contains("管理入门：从零带团队"));
        return main;
    }

    @Test
    public void tabsShowTheirScreens() {
        // Status 0 must be set before launch, because MainActivity reads it while starting up.
        Catalogue.appStatus(server, 0);
        MainActivity main = openMain();
        waitUntil("the course tab button", () -> main.findViewById(R.id.AppStatusShow).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.AppStatus).getVisibility());

        // The ids do not match the tabs they open: rbExercise brings up the course tab and
        // rbCourse brings up the practice tab.
        click(main, R.id.rbExercise);
        waitUntil("the course tab", () -> texts(main).startsWith("课程 | 管理 | 营销 | 创业 | 战略会员专享课"));
        click(main, R.id.rbCourse);
        waitUntil("the practice tab", () -> texts(main).startsWith("练习 | 我的练习") && texts(main).contains("用一句话描述你公司的商业模式"));
        click(main, R.id.rbFind);
        waitUntil("the find tab", () -> texts(main).startsWith("发现") && texts(main).contains("青岛管理者沙龙"));
        click(main, R.id.rbMe);
        waitUntil("the mine tab", () -> texts(main).startsWith("我的") && texts(main).contains("学生证号"));
        click(main, R.id.rbHome);
        // No wait is needed here: the home tab was already loaded by openMain, so the text is
        // there at once.
        assertTrue(texts(main).startsWith("首页 | 搜索课程"));
    }

    @Test
    public void appStatusOneHidesTheCourseTab() {
        MainActivity main = openMain();
        waitUntil("the status logo", () -> main.findViewById(R.id.AppStatus).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.AppStatusShow).getVisibility());
    }

    /**
     * Searches every dialog shown so far for an AlertDialog with the update title, and returns
     * null if there is none.
     */
    private static AlertDialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && "软件更新".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) return (AlertDialog) d;
        }
        return null;
    }

    @Test
    public void newerVersionOffersTheUpdate() {
        server.setUpdateVersion(2);
        openMain();
        waitUntil("the update dialog", () -> updateDialog() != null);
        assertEquals("检测到新版本，立即更新吗？", String.valueOf(shadowOf(updateDialog()).getMessage()));
    }

    @Test
    public void sameVersionOffersNothing() {
        openMain();
        // Gives the version check time to answer, so the null result below means no dialog was
        // offered, not that the answer was still pending.
        settle();
        assertNull(updateDialog());
    }
}
