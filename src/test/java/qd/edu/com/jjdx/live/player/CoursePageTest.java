/*
 * Base of the tests that open the course page, the audio player and the pay screens. Before each
 * test it registers every seed media address with Robolectric's ShadowMediaPlayer, reports an
 * active wifi network and clears the static MusicPopView player. openCourse keeps the page
 * controller in pageController so subclasses can change its configuration. tab must show the
 * chapters tab before chapter taps one of its rows.
 */
package qd.edu.com.jjdx.live.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.music.MusicPopView;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;

/** Opens the course page (VideoViewActivity) on a phone on wifi whose player knows the seed's media. */
@Config(qualifiers = "w360dp-h780dp")
public abstract class CoursePageTest extends AppTest {
    /**
     * Controller of the page openCourse opened last; each call replaces it.
     */
    protected ActivityController<VideoViewActivity> pageController;

    @Before
    public void phoneOnWifiWithMedia() {
        // Each address gets a 60000 ms duration and a 200 ms preparation delay, so advancing 61000
        // ms plays a clip to its end.
        String[] media = {"vod/1011.mp4", "vod/1012.mp4", "vod/1013.mp4", "vod/1021.mp4", "vod/1022.mp4", "vod/1041.mp4",
                "audio/1021.mp3", "audio/1031.mp3", "audio/1032.mp3", "audio/1033.mp3", "live/1051.flv", "live/1061.flv"};
        for (String m : media) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://video.example:8000/" + m), new ShadowMediaPlayer.MediaInfo(60000, 200));
        }
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected wifi network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The static player lives on between tests in the same process, so each test starts
        // without one.
        MusicPopView.mMusicPlayer = null;
    }

    /** The course page as a course card opens it, once its tabs are up. */
    protected VideoViewActivity openCourse(String courseId) {
        pageController = follow(VideoViewActivity.class, new Intent(app(), VideoViewActivity.class).putExtra("couresID", courseId));
        VideoViewActivity page = pageController.get();
        // The page counts as ready once its ViewPager has an adapter; settle lets the remaining
        // answers arrive.
        waitUntil("the course page", () -> ((ViewPager) page.findViewById(R.id.viewPager)).getAdapter() != null);
        settle();
        return page;
    }

    /** Shows the tab at index and lets it load. */
    protected static void tab(VideoViewActivity page, int index, String expected) {
        ((ViewPager) page.findViewById(R.id.viewPager)).setCurrentItem(index, false);
        waitUntil(expected, () -> texts(page).contains(expected));
    }

    /** Taps a chapter in the chapters tab (shown before). */
    protected static void chapter(VideoViewActivity page, int index) {
        RecyclerView list = page.findViewById(R.id.rcCouresList);
        // Taps the row's clickable view, then advances 500 ms so that the chosen chapter prepares
        // and starts.
        list.getChildAt(index).findViewById(R.id.rl).performClick();
        advance(500);
    }

    /**
     * Title the player's cover shows for what is playing.
     */
    protected static String playingTitle(VideoViewActivity page) {
        return ((TextView) page.findViewById(R.id.cover_player_controller_text_view_video_title)).getText().toString();
    }
}
