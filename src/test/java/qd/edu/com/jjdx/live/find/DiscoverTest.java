/*
 * Drives the discover tab against the test backend. The list loads while answers are held back,
 * and a tapped row opens the activity detail. Following there raises the shown count and disables
 * the button, and signing up opens the pay screen. The other two tests store an activity id in
 * preferences, as a tap on the list would, and open the detail screen directly. They check that an
 * ended activity, or a user who has already signed up, sees no sign-up bar.
 */
package qd.edu.com.jjdx.live.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import backend.Catalogue;
import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.MainActivity;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.fragment.FindFragment;
import qd.edu.com.jjdx.utile.Preferences;

/** The discover tab, an activity's detail (48), following it and signing up (to the pay screen, 35). */
public class DiscoverTest extends AppTest {

    /** List, detail, follow, sign up. */
    @Test
    public void discoverDetailFollowSignUp() {
        signedIn();
        // A one-slot array is used because the lambda may only capture effectively final locals,
        // yet the activity is created inside it.
        MainActivity[] launched = new MainActivity[1];
        // The load-more call is made while the first page's answer is still withheld, so both list
        // requests are outstanding at once.
        Catalogue.holdingAnswers(server, () -> { // pulled up before the first page arrives
            launched[0] = launch(MainActivity.class).get();
            click(launched[0], R.id.rbFind);
            ((SmartRefreshLayout) fragments(launched[0], FindFragment.class).get(0).getView().findViewById(R.id.pull_to_refresh)).autoLoadMore();
        });
        MainActivity main = launched[0];
        waitUntil("the activities", () -> screen(main).contains("青岛管理者沙龙") && screen(main).contains("已结束"));
        settle();
        // Exactly three rows must result, so the early load-more may neither duplicate nor drop
        // the first page's activities.
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.rcFind)).getAdapter().getItemCount());
        assertTrue(screen(main).contains("报名中"));
        click(((RecyclerView) main.findViewById(R.id.rcFind)).getChildAt(0));
        Intent open = nextStarted(main);
        assertEquals(Constatue.FINDITEM_FRAGMENT, key(open));

        ContentActivity detail = follow(ContentActivity.class, open).get();
        waitUntil("the detail", () -> screen(detail).contains("报名费：50元"));
        assertTrue(screen(detail).contains("线下交流：团队激励"));
        // The follow count is read before the tap, so the check below compares against that value
        // plus one rather than a fixed number.
        int cares = Integer.parseInt(texts(detail.findViewById(R.id.tvnum)));
        click(detail, R.id.clicks);
        waitToast("关注成功");
        assertEquals(String.valueOf(cares + 1), texts(detail.findViewById(R.id.tvnum)));
        // After a successful follow the follow button must end up disabled.
        assertTrue(!detail.findViewById(R.id.clicks).isEnabled());

        click(detail, R.id.btnVocation);
        Intent pay = nextStarted(detail);
        assertEquals(Constatue.PAY_FRAGMENT, key(pay));
        ContentActivity payScreen = follow(ContentActivity.class, pay).get();
        settle();
        assertTrue(screen(payScreen), screen(payScreen).contains("支付") && screen(payScreen).contains("50"));
    }

    /** An ended activity offers no sign-up. */
    @Test
    public void endedActivityShowsNoSignUp() {
        signedIn();
        Preferences.put(app(), "activityID", "403"); // as the discover list stores it on a tap
        // Opened under the FINDITEM_FRAGMENT key with no extras, so the activity can only come
        // from the stored activityID.
        ContentActivity detail = content(Constatue.FINDITEM_FRAGMENT).get();
        waitUntil("the detail", () -> screen(detail).contains("年度学习节"));
        assertEquals(View.GONE, detail.findViewById(R.id.llpay).getVisibility());
        assertTrue(screen(detail).contains("活动已结束"));
    }

    /** A user who has signed up gets no sign-up bar again. */
    @Test
    public void signedUpUserSeesNoSignUp() {
        Account me = signedIn();
        pay(me, 2, "402", ""); // free: signed up at once
        Preferences.put(app(), "activityID", "402");
        ContentActivity detail = content(Constatue.FINDITEM_FRAGMENT).get();
        waitUntil("the detail", () -> screen(detail).contains("创业者开放日"));
        assertEquals(View.GONE, detail.findViewById(R.id.llpay).getVisibility());
        // For 402 both the sign-up bar and the ended panel are gone, unlike 403 above, where the
        // ended text is shown.
        assertEquals(View.GONE, detail.findViewById(R.id.llEnd).getVisibility());
    }
}
