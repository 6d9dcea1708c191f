/*
 * Covers the first-profile form and two WebView pages. The profile tests fill the form, continue
 * to MainActivity, read the saved user back from the server and count reward records with
 * rewards(). A count that stays at one means no reward was added. The terms test opens the
 * agreement from the login screen and the about page by key, checks each title and loaded HTML,
 * then leaves one page before its answer.
 */
package qd.edu.com.jjdx.live.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.MainActivity;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.activity.LoginActivity;

/** First profile (keys 53 and 9) and terms (52) and about (16). */
public class ProfileAndTermsTest extends AppTest {
    /**
     * Posts the user id to the integral record endpoint and counts the entries in obj.record;
     * after signedIn() the register reward is the one entry.
     */
    private static int rewards(Account user) {
        return post("integral/record", "{\"userId\":\"" + user.id + "\"}").getAsJsonObject("obj").getAsJsonArray("record").size();
    }

    private static String page(ContentActivity a) {
        ShadowWebView web = shadowOf((WebView) a.findViewById(R.id.web));
        // The page text arrives asynchronously, so the test polls the shadow until a
        // loadDataWithBaseURL call is recorded; reading it earlier gives null.
        waitUntil("the page in the WebView", () -> web.getLastLoadDataWithBaseURL() != null);
        return web.getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void completeFirstProfileIsSavedAndRewarded() {
        Account user = signedIn();
        ContentActivity info = content(Constatue.USERINFO_FRAGMENT).get();
        type(info, R.id.etUsername, "林一");
        type(info, R.id.etCompany, "示例公司");
        type(info, R.id.etPosition, "讲师");
        type(info, R.id.etCity, "青岛");
        type(info, R.id.etLike, "阅读");
        click(info, R.id.btnContinue);

        assertEquals(MainActivity.class.getName(), started(info).getComponent().getClassName());
        JsonObject me = user(user.id);
        assertEquals("林一", me.get("name").getAsString());
        assertEquals("示例公司", me.get("company").getAsString());
        // settle() lets any reward claim sent after continuing finish before the records are
        // counted.
        settle();
        assertEquals(1, rewards(user)); // the register reward, paid at sign-up; the profile's claim of task 0 is refused as done
    }

    @Test
    public void partialProfileIsSavedWithoutReward() {
        Account user = signedIn();
        // Here the form is reached through PET_FRAGMENT and only the name is filled.
        ContentActivity info = content(Constatue.PET_FRAGMENT).get();
        type(info, R.id.etUsername, "林二");
        click(info, R.id.btnContinue);

        assertEquals(MainActivity.class.getName(), started(info).getComponent().getClassName());
        assertEquals("林二", user(user.id).get("name").getAsString());
        settle();
        // The count stays at one: a name-only profile adds no reward record.
        assertEquals(1, rewards(user));
    }

    @Test
    public void termsFromLoginAndAboutShowInTheWebView() {
        LoginActivity login = launch(LoginActivity.class).get();
        click(login, R.id.txAgreement);
        // The agreement opens as a ContentActivity; follow() launches the started intent so its
        // page can be read.
        ContentActivity terms = follow(ContentActivity.class, started(login)).get();
        assertTrue(texts(terms).contains("服务协议"));
        assertTrue(page(terms).contains("用户服务协议"));

        ContentActivity about = content(Constatue.ABOUT_FRAGMENT).get();
        assertTrue(texts(about).contains("关于我们"));
        assertTrue(page(about).contains("示例学院"));

        // left before the page arrives: the answer finds the view gone
        leaveBeforeTheAnswer(contentIntent(Constatue.ABOUT_FRAGMENT));
    }
}
