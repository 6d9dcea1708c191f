/*
 * Drives the login screens through the test base: each test registers or launches a screen, types
 * into fields, clicks, and then checks the intent started next, the last toast and what was stored
 * in Preferences. Password and SMS login both end on MainActivity with the user id stored. The
 * length check rejects 5- and 13-character passwords before any request, and a wrong password
 * leaves userID empty. The third-party test covers WeChat's not-installed path. It then runs a
 * Weibo sign-in that binds a new phone, credits reward coins equal to the server balance, and on a
 * second Weibo tap opens the first-profile screen.
 */
package qd.edu.com.jjdx.live.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

import backend.BackendServer;
import backend.PayDesk;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.MainActivity;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.activity.LoginActivity;
import qd.edu.com.jjdx.live.activity.ThirdLoginActivity;
import qd.edu.com.jjdx.utile.Preferences;

/** Password login, SMS login, third-party login, and the login screen's checks. */
public class LoginTest extends AppTest {
    @Test
    public void passwordLoginOpensMainAndKeepsTheLogin() {
        // register() gives an account the backend knows, so its phone and password are valid
        // credentials for the fresh login screen.
        Account user = register();
        LoginActivity login = launch(LoginActivity.class).get();
        type(login, R.id.etUsername, user.phone);
        type(login, R.id.etPassword, user.password);
        click(login, R.id.btnLogin);

        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals("登录成功", lastToast());
        assertEquals(user.id, Preferences.get(app(), "userID", ""));
        // A non-empty token shows the login answer itself was stored, not only the user id.
        assertFalse(Preferences.get(app(), "token", "").isEmpty());
        // The default passed is true, so reading false means the login wrote this key as false.
        assertFalse(Preferences.get(app(), "isLogin", true));
        // The login screen finishes itself, so back does not return to it.
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginChecksPhoneAndPasswordLength() {
        Account user = register();
        LoginActivity login = launch(LoginActivity.class).get();
        click(login, R.id.btnLogin);
        assertEquals("手机号不能为空", lastToast());

        type(login, R.id.etUsername, user.phone);
        // Five and thirteen characters fall just outside the accepted lengths, so both give the
        // same toast.
        for (String pwd : new String[]{"12345", "1234567890123"}) {
            type(login, R.id.etPassword, pwd);
            click(login, R.id.btnLogin);
            assertEquals("密码不能为空,且大于6位小于12位", lastToast());
        }
        type(login, R.id.etPassword, "wrong123");
        click(login, R.id.btnLogin);
        // The wrong-password answer arrives asynchronously, so the test waits for its toast;
        // settle() then lets any follow-up run before it checks that nothing was started.
        waitToast("密码错误");
        settle();
        assertNull(nextStarted(login));
        assertEquals("", Preferences.get(app(), "userID", ""));
    }

    @Test
    public void smsLoginWithTheCaptcha() {
        Account user = register();
        ContentActivity sms = content(Constatue.SECRETLOGIN_FRAGMENT).get();
        type(sms, R.id.etPhone, user.phone);
        click(sms, R.id.btnGet);
        waitToast("验证码发送成功");
        // The captcha is read from the backend for this phone, so it always matches the last one
        // sent.
        type(sms, R.id.etCode, BackendServer.lastCaptcha(user.phone));
        click(sms, R.id.btnVerification);

        Intent main = started(sms);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("登录成功", lastToast());
        assertEquals(user.id, Preferences.get(app(), "userID", ""));
        assertFalse(Preferences.get(app(), "isLogin", true));
    }

    @Test
    public void wechatIsNotInstalledAndWeiboBindsAPhone() {
        LoginActivity login = launch(LoginActivity.class).get();
        click(login, R.id.ivWeixin);
        assertEquals("您还未安装微信客户端", lastToast());
        assertNull(nextStarted(login));

        // The nanoTime suffix gives each run a new Weibo id, so the sign-in is not already bound
        // to an account and takes the bind path.
        ShareSDK.setSignInUser(SinaWeibo.NAME, new PlatformDb("wb" + System.nanoTime(), "微博用户", "http://app.learning.example:8000/wb.png"));
        click(login, R.id.ivWeibo);
        Intent bind = started(login);
        assertEquals(ThirdLoginActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("请绑定手机号", lastToast());

        ThirdLoginActivity third = follow(ThirdLoginActivity.class, bind).get();
        String phone = newPhone();
        type(third, R.id.etPhone, phone);
        click(third, R.id.btnGetCode);
        waitToast("验证码发送成功");
        type(third, R.id.etCode, BackendServer.lastCaptcha(phone));
        click(third, R.id.btnNext);
        Intent main = started(third);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("绑定成功", lastToast());
        // The bind passes its reward in the integral extra; it must be positive and match the
        // balance PayDesk holds for the new id.
        assertTrue(main.getIntExtra("integral", 0) > 0);
        String id = Preferences.get(app(), "userID", "");
        assertEquals(phone, user(id).get("cellphone").getAsString());
        assertEquals(main.getIntExtra("integral", 0), PayDesk.balance(server, id));

        // the bound account signs in with Weibo now, and is asked for its first profile
        click(login, R.id.ivWeibo);
        assertEquals(Constatue.USERINFO_FRAGMENT, key(started(login)));
        // The stored id is unchanged, so the second Weibo login resolved to the account bound
        // above.
        assertEquals(id, Preferences.get(app(), "userID", ""));
    }
}
