/*
 * Exercises the course page end to end: details and tabs, playing and switching chapters, full
 * screen, and progress kept between visits. It also covers purchase gating of paid and member
 * courses, the live countdown, collecting, sharing, downloading, history on leaving and the notes
 * slides. Play state is read from the static VideoViewActivity.mVideoView and the player cover's
 * title. Each registered clip lasts 60000 ms, so advancing 61000 ms ends a chapter. Server effects
 * are checked with post() and PayDesk, and playAgain reopens a course to see where it resumes.
 */
package qd.edu.com.jjdx.live.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import backend.Catalogue;
import backend.PayDesk;
import cn.sharesdk.onekeyshare.OnekeyShare;
import com.yyydjk.library.BannerLayout;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.DownDBBean;
import qd.edu.com.jjdx.db.search_db.DownDB;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;
import qd.edu.com.jjdx.utile.ppt.SpaceImageDetailActivity;

/** The course page and the purchase check, progress and live countdown it rests on. */
public class VideoViewActivityTest extends CoursePageTest {

    /** Opens the course again and plays it from where it resumes. */
    private VideoViewActivity playAgain(String courseId) {
        // Reopens through openCourse, which replaces pageController, then plays and waits 500 ms
        // for preparation.
        VideoViewActivity page = openCourse(courseId);
        click(page, R.id.btPlay);
        advance(500);
        return page;
    }

    @Test
    public void coursePageLoadsDetailsTabsAndChapters() {
        signedIn();
        VideoViewActivity page = openCourse("102");
        String shown = texts(page);
        // The details line joins title, subtitle and the view count as the page formats it.
        assertTrue(shown, shown.contains("商业模式精讲 | 看懂一门生意 | 1.58w人观看"));
        assertTrue(shown, shown.contains("课程介绍 | 笔记 | 选集"));
        assertTrue(shown, shown.contains("暂无评价 | 写评价"));
        assertTrue(shown, shown.contains("购买课程 | 开通会员"));
        // For course 102 the chapters tab is index 2; it shows the 1-hour total and a free or paid
        // mark on each chapter.
        tab(page, 2, "第三讲 收入结构");
        shown = texts(page);
        assertTrue(shown, shown.contains("总时长：1小时0分钟"));
        assertTrue(shown, shown.contains("20分钟 | [免费] | 第一讲 什么是商业模式 | 22分钟 | [付费] | 第二讲 价值主张"));
    }

    @Test
    public void playsSwitchesChapterAndGoesFullScreen() {
        signedIn();
        VideoViewActivity page = openCourse("101");
        click(page, R.id.btPlay);
        advance(500);
        assertTrue(VideoViewActivity.mVideoView.isPlaying());
        assertEquals("第一讲 角色转变", playingTitle(page));

        // For course 101 the chapters tab is index 1; tapping chapter index 1 switches to the
        // second chapter and keeps playing.
        tab(page, 1, "第三讲 有效反馈");
        chapter(page, 1);
        assertTrue(VideoViewActivity.mVideoView.isPlaying());
        assertEquals("第二讲 设定目标", playingTitle(page));

        // The switch button only requests landscape; the qualifiers are set and a configuration
        // change is run so the player can be seen filling the height.
        click(page, R.id.cover_player_controller_image_view_switch_screen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        pageController.configurationChange();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, VideoViewActivity.mVideoView.getLayoutParams().height);
        // Back in full screen returns to portrait instead of finishing the page.
        page.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        assertFalse(page.isFinishing());
        advance(100);
    }

    @Test
    public void nextOnTheEndCoverPlaysTheNextChapter() {
        signedIn();
        VideoViewActivity page = openCourse("101");
        click(page, R.id.btPlay);
        // 61000 ms passes the 60000 ms clip, so the end cover shows its next button.
        advance(61000);
        View next = page.findViewById(R.id.tv_next);
        assertTrue(next.isShown());
        click(next);
        advance(500);
        assertTrue(VideoViewActivity.mVideoView.isPlaying());
        assertEquals("第二讲 设定目标", playingTitle(page));

        // its progress is kept under that chapter
        advance(5000);
        // After 5000 ms on chapter two, leaving and reopening resumes chapter two at 5000 ms or
        // later.
        page.onBackPressed();
        settle();
        page = playAgain("101");
        assertEquals("第二讲 设定目标", playingTitle(page));
        assertTrue(VideoViewActivity.mVideoView.getCurrentPosition() >= 5000);
    }

    @Test
    public void unboughtPaidCoursePlaysFreeChapterOnly() {
        signedIn();
        VideoViewActivity page = openCourse("102");
        click(page, R.id.btPlay);
        advance(500);
        assertEquals("第一讲 什么是商业模式", playingTitle(page));

        tab(page, 2, "第三讲 收入结构");
        // Tapping paid chapter 2 of unbought course 102 toasts a refusal and keeps the free first
        // chapter playing.
        chapter(page, 1);
        assertEquals("此课程为付费课程", lastToast());
        assertEquals("第一讲 什么是商业模式", playingTitle(page));
    }

    @Test
    public void membersCourseDoesNotPlayUntilBought() {
        Account me = signedIn();
        VideoViewActivity page = openCourse("104");
        click(page, R.id.btPlay);
        advance(500);
        // Members' course 104 refuses to play at all until bought; after PayDesk.buy a freshly
        // opened page hides the buy button and plays chapter one.
        assertEquals("此课程为付费课程", lastToast());
        assertFalse(VideoViewActivity.mVideoView.isPlaying());

        PayDesk.buy(server, me.id, "104");
        page = openCourse("104");
        assertFalse(texts(page).contains("购买课程"));
        click(page, R.id.btPlay);
        advance(500);
        assertTrue(VideoViewActivity.mVideoView.isPlaying());
        assertEquals("第一讲 战略是什么", playingTitle(page));
    }

    @Test
    public void progressIsKeptAndResumed() {
        signedIn();
        VideoViewActivity page = openCourse("101");
        tab(page, 1, "第三讲 有效反馈");
        // Selecting chapter 2 starts it, and leaving after 5000 ms keeps that position.
        chapter(page, 1);
        advance(5000);
        page.onBackPressed();
        settle();

        page = playAgain("101");
        assertEquals("第二讲 设定目标", playingTitle(page));
        assertTrue(VideoViewActivity.mVideoView.getCurrentPosition() >= 5000);

        // the player's own back arrow keeps it too
        advance(3000);
        // A further 3000 ms gives 5000 + 3000 = 8000 ms as the least resume point after the back
        // arrow, which also finishes the page.
        click(page, R.id.cover_player_controller_image_view_back_icon);
        assertTrue(page.isFinishing());
        settle();
        page = playAgain("101");
        assertTrue(VideoViewActivity.mVideoView.getCurrentPosition() >= 8000);
    }

    @Test
    public void liveCountdownReachesZeroThenTheLivePlays() {
        signedIn();
        VideoViewActivity page = openCourse("105");
        advance(1000);
        // Right after opening, the pattern allows one or two days left, and the play button is
        // hidden.
        assertTrue(texts(page), texts(page).matches("距开课还有 \\| [12]天 \\| \\d+时 \\| \\d+分 \\| \\d+秒 .*"));
        assertEquals(View.GONE, page.findViewById(R.id.btPlay).getVisibility());

        // After 24 more hours at most one day is left.
        advance(24L * 3600 * 1000);
        assertTrue(texts(page), texts(page).matches("距开课还有 \\| (1天 \\| )?\\d+时 \\| \\d+分 \\| \\d+秒 .*"));
        // the rest, and the lag the redraws give a one-second tick on the phone's clock
        advance(26L * 3600 * 1000);
        // The countdown is hidden, the play button is shown and enabled, and the live stream
        // plays.
        assertEquals(View.GONE, page.findViewById(R.id.showEndTime).getVisibility());
        assertTrue(page.findViewById(R.id.btPlay).isShown() && page.findViewById(R.id.btPlay).isEnabled());
        click(page, R.id.btPlay);
        advance(500);
        assertTrue(VideoViewActivity.mVideoView.isPlaying());
    }

    @Test
    public void collectsAndUncollectsTheCourse() {
        Account me = signedIn();
        VideoViewActivity page = openCourse("102");
        // Each tap on the collect icon toggles it; the server's collect list is polled until it
        // agrees.
        String ask = "{\"userId\":\"" + me.id + "\",\"page\":1,\"size\":10}";
        click(page, R.id.ivCollection);
        waitUntil("the collect", () -> post("course/myCollect", ask).toString().contains("商业模式精讲"));
        click(page, R.id.ivCollection);
        waitUntil("the uncollect", () -> !post("course/myCollect", ask).toString().contains("商业模式精讲"));
    }

    @Test
    public void sharesTheCourseLink() {
        signedIn();
        // OnekeyShare.lastShown is static, so it is cleared first, so that no earlier share can
        // satisfy the checks.
        OnekeyShare.lastShown = null;
        VideoViewActivity page = openCourse("102");
        click(page, R.id.ivShare);
        advance(100);
        assertTrue(OnekeyShare.lastShown.getTitle().endsWith("一堂好课《商业模式精讲》推荐给你。"));
        // The share address carries type jj_course and id 102.
        assertTrue(OnekeyShare.lastShown.getUrl(), OnekeyShare.lastShown.getUrl().matches("jjdx://linkedme\\?.*type=jj_course&id=102"));
    }

    @Test
    public void downloadsTheChosenChapter() {
        signedIn();
        VideoViewActivity page = openCourse("101");
        // With no chapter chosen, a download is refused.
        click(page, R.id.ivDown);
        assertEquals("请先选择要下载的章节", lastToast());

        tab(page, 1, "第三讲 有效反馈");
        chapter(page, 1);
        click(page, R.id.ivDown);
        assertEquals("开始下载...", lastToast());
        // After chapter 2 is chosen, a tap starts the download; the row in DownDB is awaited
        // because the download runs in the background.
        waitUntil("the download row", () -> new DownDB(page).hasData("101"));
        DownDBBean row = new DownDB(page).queryData().get(0);
        assertEquals("管理入门：从零带团队", row.getTasktitle());
        // The row holds the course title and the chosen chapter's media address, and its file path
        // holds the 16 KiB served.
        assertEquals("http://video.example:8000/vod/1012.mp4", row.getTaskShflvUrl());
        assertEquals(16 * 1024, new File(row.getTaskUrl()).length()); // the served bytes, where the downloads screen plays them
        assertTrue(row.getTaskimg(), row.getTaskimg().matches("http://[^:/]+:8000/[^:]+")); // the cover's own address

        // A second tap for the same chapter only queues it.
        click(page, R.id.ivDown);
        assertEquals("已加入下载队列...", lastToast());

        // opened again from anywhere, the course plays the downloaded file
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(row.getTaskUrl()), new ShadowMediaPlayer.MediaInfo(60000, 200));
        // With the local file registered with the media shadow, reopening the course plays that
        // file.
        playAgain("101");
        assertTrue(VideoViewActivity.mVideoView.isPlaying());
    }

    @Test
    public void leavingSavesTheWatchHistory() {
        Account me = signedIn();
        VideoViewActivity page = openCourse("102");
        // The page's back button finishes it, and the server's history then records course 102
        // with directoryId 1021.
        click(page, R.id.backs);
        assertTrue(page.isFinishing());
        waitUntil("the history", () -> post("course/myHistory", "{\"userId\":\"" + me.id + "\",\"page\":1,\"size\":10}")
                .toString().matches(".*商业模式精讲.*\"directoryId\":\"1021\".*"));

        // left before the course answers: the answers find the page finished
        Catalogue.holdingAnswers(server, () -> {
            // Inside holdingAnswers the page is opened, finished and destroyed; settle afterwards
            // lets the rest of the work run with the page already gone.
            ActivityController<VideoViewActivity> c = follow(VideoViewActivity.class, new Intent(app(), VideoViewActivity.class).putExtra("couresID", "102"));
            c.get().finish();
            c.pause().stop().destroy();
        });
        settle();
    }

    @Test
    public void notesTabShowsSlidesAndOpensTheViewer() {
        signedIn();
        VideoViewActivity page = openCourse("102");
        // For course 102 the notes tab is index 1; tapping the first slide of its banner opens the
        // image viewer.
        tab(page, 1, "第一讲 什么是商业模式");
        ((BannerLayout) page.findViewById(R.id.View_flipper)).getPager().getChildAt(0).performClick();
        Intent opened = nextStarted(page);
        assertEquals(SpaceImageDetailActivity.class.getName(), opened.getComponent().getClassName());

        SpaceImageDetailActivity viewer = follow(SpaceImageDetailActivity.class, opened).get();
        TextView index = viewer.findViewById(R.id.tvIndex);
        // The index label counts from 1 over two slides: 1/2 at first, then 2/2 after the pager
        // moves to item 1.
        assertEquals("1/2", index.getText().toString());
        ((ViewPager) viewer.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        assertEquals("2/2", index.getText().toString());
    }
}
