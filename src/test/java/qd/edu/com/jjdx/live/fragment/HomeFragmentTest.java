/*
 * Exercises the home tab of MainActivity. openHome launches it, waits for the three home sections
 * and drains the intents started at launch, so each later tap sees only the intent its own click
 * caused. tap clicks a view and turns the started intent, through describe, into a short string of
 * class name, fragment key and chosen extras. That lets each assertion name its target in one
 * line. One test covers the ticker, coupon dialog, balance, a refresh after a purchase and the
 * dialog surviving recreation; the other taps every entry point.
 */
package qd.edu.com.jjdx.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.PayDesk;
import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.MainActivity;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.util.MyCouponDialog;
import qd.edu.com.jjdx.utile.Preferences;

/** The home tab's loads and pull to refresh, and its taps. */
public class HomeFragmentTest extends AppTest {
    private static ActivityController<MainActivity> openHome() {
        ActivityController<MainActivity> c = launch(MainActivity.class);
        MainActivity main = c.get();
        waitUntil("the home tab", () -> texts(main).contains("管理入门：从零带团队") && texts(main).contains("高效能团队")
                && texts(main).contains("创业"));
        // The loop only ends if each call consumes one started intent, so it leaves no launch
        // intent for the taps below.
        while (nextStarted(main) != null) {
            // the permission request of the start
        }
        return c;
    }

    private static String describe(Intent i) {
        // Strips everything up to the last dot, so qd.edu.com.jjdx.live.activity.ContentActivity
        // becomes ContentActivity.
        String s = i.getComponent().getShortClassName().replaceAll(".*\\.", "");
        // The key is appended only when the extra is present; the 0 is merely getIntExtra's
        // default and is never printed.
        if (i.hasExtra("key_fragment")) s += " " + i.getIntExtra("key_fragment", 0);
        // Extras are appended in this fixed order as name=value, skipping nulls, so a course tap
        // gives "VideoViewActivity couresID=103".
        for (String k : new String[]{"couresID", "userID", "typeId", "title", "key_url"}) {
            if (i.getStringExtra(k) != null) s += " " + k + "=" + i.getStringExtra(k);
        }
        return s;
    }

    private static String tap(MainActivity main, View v) {
        click(v);
        Intent i = nextStarted(main);
        // Returns null when the click started nothing, so the caller's assertEquals fails with a
        // clear message instead of throwing.
        return i == null ? null : describe(i);
    }

    @Test
    public void homeLoadsAndRefreshes() {
        Account me = signedIn();
        ActivityController<MainActivity> c = openHome();
        MainActivity main = c.get();
        waitUntil("the live ticker", () -> texts(main).contains("直播：创业者的财务课"));
        waitUntil("the coupon dialog", () -> {
            for (MyCouponDialog d : fragments(main, MyCouponDialog.class)) return texts(d.getDialog()).contains("新人券");
            return false;
        });
        // The balance assertion below depends on the user answer having arrived, which is
        // signalled by StudentId becoming non-empty.
        waitUntil("user/{id}", () -> !Preferences.get(main, "StudentId", "").isEmpty());
        assertTrue(texts(main).contains("68时间币"));

        // The course is bought on the server side, so the bought label and the new balance can
        // only appear through the refresh below.
        PayDesk.buy(server, me.id, "102");
        ((PullToRefreshLayout) main.findViewById(R.id.pull_to_refresh)).autoRefresh();
        waitUntil("the bought course after refresh", () -> texts(main).contains("已购买") && !texts(main).contains("68时间币"));

        // the coupon dialog is restored with its coupons when the activity is recreated
        c.recreate();
        // Read from c.get() after recreate, because main still points at the old activity
        // instance.
        List<MyCouponDialog> restored = fragments(c.get(), MyCouponDialog.class);
        assertTrue(!restored.isEmpty() && texts(restored.get(0).getDialog()).contains("新人券"));
    }

    @Test
    public void homeTapsOpenTheirScreens() {
        signedIn();
        MainActivity main = openHome().get();
        // Each tap is asserted before the next, so a click that starts nothing or the wrong screen
        // fails on its own line.
        assertEquals("ContentActivity 1", tap(main, main.findViewById(R.id.etKey)));
        assertEquals("ContentActivity 20", tap(main, main.findViewById(R.id.tvCouresMorea)));
        assertEquals("ContentActivity 21", tap(main, main.findViewById(R.id.tvHotmorea)));
        assertEquals("ContentActivity 36", tap(main, main.findViewById(R.id.tvMore)));
        assertEquals("ContentActivity 82", tap(main, main.findViewById(R.id.tvBookMore)));
        assertEquals("ContentActivity 17", tap(main, main.findViewById(R.id.ivHistory)));
        assertEquals("ContentActivity 18", tap(main, main.findViewById(R.id.ivDown)));
        assertEquals("VideoViewActivity couresID=103", tap(main, main.findViewById(R.id.imMid)));
        assertEquals("ActivityWebView key_url=http://app.learning.example:8000/ad/index.html", tap(main, main.findViewById(R.id.imBottom)));

        // The first grid child is the first category, whose typeId and title must travel as
        // extras.
        GridView types = main.findViewById(R.id.lsTypeCoures);
        assertEquals("ContentActivity 86 typeId=11 title=管理", tap(main, types.getChildAt(0)));

        RecyclerView hot = main.findViewById(R.id.reHotcoures);
        assertEquals("VideoViewActivity couresID=102", tap(main, hot.getChildAt(0)));
        RecyclerView books = main.findViewById(R.id.rlTercher);
        assertEquals("ActivityWebView key_url=http://app.learning.example:8000/books/501.html", tap(main, books.getChildAt(0)));

        // the top banner: course 102, activity 401, live course 105 by their ad types
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.roll_view_pager)).getChildAt(0);
        // The pager is moved without animation before its children are collected; their order is
        // not fixed, hence contains rather than positions below.
        pager.setCurrentItem(1, false);
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) pages.add(pager.getChildAt(i));
        List<String> ads = new ArrayList<>();
        for (View page : pages) ads.add(tap(main, page));
        assertTrue(ads.contains("VideoViewActivity couresID=102"));
        assertTrue(ads.contains("ContentActivity 48"));
        assertTrue(ads.contains("ContentActivity 34 userID=105"));
        // Tapping the activity banner also stores its id under activityID, the key the discover
        // tests set directly.
        assertEquals("401", Preferences.get(main, "activityID", ""));
    }
}
