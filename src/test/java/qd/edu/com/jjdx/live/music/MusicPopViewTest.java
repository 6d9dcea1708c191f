/*
 * Drives the audio player activity from the course page's play button. It uses CoursePageTest's
 * media registrations, in which each clip lasts 60000 ms, so advancing 61000 ms plays a chapter to
 * its end. Play state is read from the static MusicPopView.mMusicPlayer, and
 * MusicControllerCover's static previous and next buttons are clicked directly. Refusals are read
 * from the last toast. The first test also takes MainActivity through stop and restart, so its
 * mini audio bar can be checked against the player still running.
 */
package qd.edu.com.jjdx.live.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import backend.PayDesk;
import qd.edu.com.jjdx.AUtils.Base.HYConstant;
import qd.edu.com.jjdx.MainActivity;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.DirectoryLastInfoBean;
import qd.edu.com.jjdx.live.music.ui.MusicControllerCover;
import qd.edu.com.jjdx.live.player.CoursePageTest;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;
import qd.edu.com.jjdx.store.manager.DBManager;

/** The audio player: play/pause, previous/next, auto-advance, and MainActivity's mini audio bar. */
public class MusicPopViewTest extends CoursePageTest {

    /**
     * Follows the start intent into the player and advances 500 ms, past the 200 ms preparation
     * delay each registered clip has, so playback has begun before any check.
     */
    private static MusicPopView player(Intent toPlayer) {
        MusicPopView player = follow(MusicPopView.class, toPlayer).get();
        advance(500);
        return player;
    }

    private static String chapter(MusicPopView player) {
        return ((TextView) player.findViewById(R.id.tvDirectoryName)).getText().toString();
    }

    @Test
    public void audioPlaysInThePlayerThenInTheMiniBar() {
        signedIn();
        ActivityController<MainActivity> home = launch(MainActivity.class);
        settle();
        // Home is stopped before the course page opens, so that the restart below runs its
        // restart, start and resume steps while audio is playing.
        home.pause().stop();
        VideoViewActivity page = openCourse("103");
        click(page, R.id.btPlay);
        Intent toPlayer = nextStarted(page);
        MusicPopView player = player(toPlayer);
        assertTrue(MusicPopView.mMusicPlayer.isPlaying());
        assertTrue(texts(player), texts(player).contains("营销思维十二讲"));
        assertEquals("第一讲 用户洞察", chapter(player));
        assertFalse(texts(player), texts(player).contains("播放出错") || texts(player).contains("重播"));
        View playState = player.findViewById(R.id.cover_player_controller_image_view_play_state);
        // The play-state button toggles: the first click pauses and the second resumes, with 100
        // ms after each for the player to react.
        playState.performClick();
        advance(100);
        assertFalse(MusicPopView.mMusicPlayer.isPlaying());
        playState.performClick();
        advance(100);
        assertTrue(MusicPopView.mMusicPlayer.isPlaying());

        player.onBackPressed();
        // Robolectric does not deliver activity results by itself, so the player's result is
        // handed to the course page before the page is left.
        shadowOf(page).receiveResult(toPlayer, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        page.onBackPressed();
        settle();
        MainActivity main = home.restart().start().resume().get();
        settle();
        // After the restart the mini bar is visible and names the chapter still playing; its own
        // button pauses and resumes the same player.
        assertEquals(View.VISIBLE, main.findViewById(R.id.musicController).getVisibility());
        assertTrue(texts(main.findViewById(R.id.musicController)).contains("第一讲 用户洞察"));
        click(main, R.id.ivController);
        advance(100);
        assertFalse(MusicPopView.mMusicPlayer.isPlaying());
        click(main, R.id.ivController);
        advance(100);
        assertTrue(MusicPopView.mMusicPlayer.isPlaying());
        HYConstant.m_courseId = HYConstant.m_menuId = ""; // as after a fresh start, with no course page opened
        click(main, R.id.jumpView);
        player(nextStarted(main));
        // Even with the course and menu ids cleared, opening the player from the mini bar records
        // course 103 as the user's last history.
        assertEquals("103", DBManager.getUserHistory(HYConstant.m_userInfo.m_userId).getCourseId());
        click(main, R.id.iv_close);
        advance(100);
        // Closing the mini bar hides it and stops playback.
        assertEquals(View.GONE, main.findViewById(R.id.musicController).getVisibility());
        assertFalse(MusicPopView.mMusicPlayer.isPlaying());
    }

    @Test
    public void unboughtAudioGoesNoFurtherThanTheFreeChapter() {
        signedIn();
        VideoViewActivity page = openCourse("103");
        click(page, R.id.btPlay);
        MusicPopView player = player(nextStarted(page));
        // Course 103 is not bought: previous on the first chapter finds nothing before it, next is
        // refused as paid audio, and the chapter stays.
        MusicControllerCover.iv_AudioPervious.performClick();
        assertEquals("没有上一首了!", lastToast());
        MusicControllerCover.iv_AudioNext.performClick();
        assertEquals("此音频为付费音频", lastToast());
        assertEquals("第一讲 用户洞察", chapter(player));

        // Playing 61000 ms past a 60000 ms clip ends the free chapter; the paid-audio refusal
        // repeats and playback stops instead of moving on.
        advance(61000);
        assertEquals("此音频为付费音频", lastToast());
        assertFalse(MusicPopView.mMusicPlayer.isPlaying());
    }

    @Test
    public void boughtAudioStepsAndAdvancesToTheLastChapter() {
        Account me = signedIn();
        // Buying course 103 on the server first lets every chapter play.
        PayDesk.buy(server, me.id, "103");
        VideoViewActivity page = openCourse("103");
        // The chapters tab is index 1 here; tapping chapter index 1 opens the player on the second
        // chapter.
        tab(page, 1, "第三讲 传播");
        chapter(page, 1);
        MusicPopView player = player(nextStarted(page));
        assertEquals("第二讲 定位", chapter(player));
        MusicControllerCover.iv_AudioNext.performClick();
        assertEquals("第三讲 传播", chapter(player));
        // On the third and last chapter next is refused with a toast and the title stays; previous
        // then steps back to chapter two.
        MusicControllerCover.iv_AudioNext.performClick();
        assertEquals("已经是最后一首了!", lastToast());
        MusicControllerCover.iv_AudioPervious.performClick();
        assertEquals("第二讲 定位", chapter(player));

        // The end of chapter two advances to chapter three and keeps playing; the end of chapter
        // three stops playback with the last-section toast.
        advance(61000);
        assertEquals("第三讲 传播", chapter(player));
        assertTrue(MusicPopView.mMusicPlayer.isPlaying());
        advance(61000);
        assertEquals("已经是最后一节了!", lastToast());
        assertFalse(MusicPopView.mMusicPlayer.isPlaying());
        player.onBackPressed(); // the section handed back for the history and the mini bar
        // The player's result carries the section under the CURRENT_DIRECTORY extra, and it holds
        // the third chapter.
        DirectoryLastInfoBean back = (DirectoryLastInfoBean) shadowOf(player).getResultIntent().getSerializableExtra("CURRENT_DIRECTORY");
        assertEquals("第三讲 传播", back.getmDirectoryBean().getDirectory().getTitle());
    }
}
