/*
 * Walks the app's start-up as a phone would, using Robolectric controllers and the shared helpers
 * of AppTest. The first test starts from the launcher splash with no cached ad and follows each
 * intent the app starts: guide pages, then login against a freshly registered user, then the home
 * tab. Each step's visible texts are printed, so the run doubles as a trace of the start. The
 * second test lets MainActivity cache a start-page ad first. The next splash then shows that ad, a
 * tap on it routes to its course, and skip goes to MainActivity.
 */
package qd.edu.com.jjdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;

import java.io.File;

import qd.edu.com.jjdx.live.activity.LoginActivity;
import qd.edu.com.jjdx.live.activity.WelcomeActivity;
import qd.edu.com.jjdx.live.activity.WelcomeGuideActivity;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;
import qd.edu.com.jjdx.live.util.LunchPreference;

/**
 * The app's start as the phone does it: the launcher activity first, then each activity that the
 * app itself starts. Printed step by step; `mvn test -Dtest=StartAppTest` is the README's start command.
 */
public class StartAppTest extends AppTest {
    /**
     * Prints one line per step, in the form "[step] texts", to standard output.
     */
    private static void show(String step, String screen) {
        System.out.println("[" + step + "] " + screen);
    }

    @Test
    public void splashGuideLoginMain() {
        // a first launch: no start-page ad cached by an earlier run of the home tab
        File[] ads = new File(WelcomeActivity.Path).listFiles();
        // listFiles returns null when the ad directory does not exist yet, hence the guard.
        // Emptying it forces the splash down its no-ad path.
        if (ads != null) for (File f : ads) f.delete();
        Account user = register();
        show("stand-in", "user " + user.phone + " registered on the backend stand-in");

        WelcomeActivity splash = launch(WelcomeActivity.class).get();
        show("WelcomeActivity", "splash, no start-page ad cached yet" + texts(splash));
        // The looper is paused, so the splash's delayed move to the guide only runs when its clock
        // is pushed on; 2500 ms gets past that delay.
        advance(2500);
        Intent next = nextStarted(splash);
        assertEquals(WelcomeGuideActivity.class.getName(), next.getComponent().getClassName());

        WelcomeGuideActivity guide = follow(WelcomeGuideActivity.class, next).get();
        ViewPager pager = guide.findViewById(R.id.in_viewpager);
        // Four guide pages. The ViewPager also keeps neighbouring pages as children, so the child
        // whose left edge equals the scroll offset is taken as the page on screen.
        for (int page = 0; page < 4; page++) {
            pager.setCurrentItem(page, false);
            advance(100);
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    show("WelcomeGuideActivity page " + (page + 1), texts(pager.getChildAt(i)) + " " + texts(guide.findViewById(R.id.bt_next)));
                }
            }
        }
        // bt_next is clicked after the last page, which is where it leads to LoginActivity.
        click(guide, R.id.bt_next);
        next = nextStarted(guide);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = follow(LoginActivity.class, next).get();
        show("LoginActivity", texts(login));
        type(login, R.id.etUsername, user.phone);
        type(login, R.id.etPassword, user.password);
        click(login, R.id.btnLogin);
        // Uses started rather than nextStarted, because MainActivity is only started once the
        // login reply comes back on another thread.
        next = started(login);
        show("LoginActivity", "toast: " + lastToast());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = follow(MainActivity.class, next).get();
        waitUntil("the home tab to load from the stand-in", () -> texts(main).contains("管理入门：从零带团队"));
        // Lets the rest of the home tab's requests finish, so the printed texts are the settled
        // screen.
        settle();
        show("MainActivity", texts(main));
        assertTrue(texts(main).length() > 0);
    }

    /** The start with an ad: the home tab caches the start-page ad; the next splash shows it with a count-down, a tap follows its link, skip moves on. */
    @Test
    public void cachedStartPageAdShowsAndRoutes() {
        // MainActivity needs a signed-in user to load the home tab, and it is the home tab that
        // downloads and caches the start-page ad.
        signedIn();
        MainActivity main = launch(MainActivity.class).get();
        // Waits for both the stored ad type and at least one file in the ad directory, since the
        // splash needs both to show the ad.
        waitUntil("the start-page ad to be cached", () -> "img".equals(LunchPreference.get(main, "ad_type", ""))
                && new File(WelcomeActivity.Path).list() != null && new File(WelcomeActivity.Path).list().length > 0);

        WelcomeActivity splash = launch(WelcomeActivity.class).get();
        // 2100 ms of looper time gets the splash to the point where the ad and its count-down are
        // showing, without clicking skip.
        advance(2100);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.imStartPage).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.layout_skip).getVisibility());
        assertTrue(texts(splash).contains("秒"));
        click(splash, R.id.imStartPage);
        Intent ad = nextStarted(splash);
        assertEquals(VideoViewActivity.class.getName(), ad.getComponent().getClassName());
        // The ad's link carries course 102, passed on in the "couresID" extra that
        // VideoViewActivity reads.
        assertEquals("102", ad.getStringExtra("couresID"));
        click(splash, R.id.layout_skip);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
