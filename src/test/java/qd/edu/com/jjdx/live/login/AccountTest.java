/*
 * Covers registration, forgotten password and password change through their screens. Each result
 * is checked against the server by logsIn, which posts to user/login and reads the success flag.
 * Successful paths type the captcha the test backend last issued for the phone. Failing paths
 * check the toast for each rule, that no screen was started and that the old password still logs
 * in. One block leaves the register screen while its answers are held back.
 */
package qd.edu.com.jjdx.live.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import backend.Catalogue;
import backend.PayDesk;
import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.MainActivity;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.activity.LoginActivity;
import qd.edu.com.jjdx.utile.Preferences;

/** Register, forgot password, change password, and their checks. */
public class AccountTest extends AppTest {
    private static boolean logsIn(String phone, String password) {
        // The JSON is built by concatenation, so phone and password go in as they are; the tests
        // use only digits and ASCII letters.
        return post("user/login", "{\"cellphone\":\"" + phone + "\",\"password\":\"" + password + "\"}").get("success").getAsBoolean();
    }

    @Test
    public void registerWithTheCaptcha() {
        LoginActivity login = launch(LoginActivity.class).get();
        click(login, R.id.tvRight);
        // The intent started by the tap on tvRight is followed into a live registration screen.
        ContentActivity reg = follow(ContentActivity.class, started(login)).get();
        String phone = newPhone();
        type(reg, R.id.etPhone, phone);
        click(reg, R.id.btnGet);
        waitToast("验证码发送成功");
        // Uses the last captcha the backend issued for this phone, so the code is valid without
        // reading any message.
        type(reg, R.id.etCode, BackendServer.lastCaptcha(phone));
        type(reg, R.id.etPassword, "newuser1");
        type(reg, R.id.etUser, "新学员");
        click(reg, R.id.btnRegister);

        Intent main = started(reg);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("注册成功", lastToast());
        // The register reward comes as the integral extra; it must be positive and, below, equal
        // the server balance.
        assertTrue(main.getIntExtra("integral", 0) > 0);
        String id = Preferences.get(app(), "userID", "");
        assertEquals("", Preferences.get(app(), "password", "")); // the password is not kept on the device
        assertEquals("新学员", user(id).get("name").getAsString());
        assertEquals(main.getIntExtra("integral", 0), PayDesk.balance(server, id)); // the announced register reward is paid
        assertTrue(logsIn(phone, "newuser1"));
    }

    @Test
    public void registerChecksPhoneAndCaptcha() {
        ContentActivity reg = content(Constatue.REGISTER_FRAGMENT).get();
        // With the phone field empty, the get-code tap must toast at once.
        click(reg, R.id.btnGet);
        assertEquals("手机号不能为空", lastToast());
        String phone = newPhone();
        type(reg, R.id.etPhone, phone);
        type(reg, R.id.etPassword, "newuser1");
        click(reg, R.id.btnRegister);
        assertEquals("验证码不能为空", lastToast());
        // 000000 was never issued for this phone, so the server must refuse the registration.
        type(reg, R.id.etCode, "000000");
        click(reg, R.id.btnRegister);
        waitToast("验证码错误");
        // No screen starts and the account cannot log in, so nothing was created.
        assertNull(nextStarted(reg));
        assertFalse(logsIn(phone, "newuser1"));

        // left before the captcha and the register answers: they find the screen gone
        Catalogue.holdingAnswers(server, () -> {
            ActivityController<ContentActivity> c = content(Constatue.REGISTER_FRAGMENT);
            type(c.get(), R.id.etPhone, newPhone());
            click(c.get(), R.id.btnGet);
            type(c.get(), R.id.etPassword, "newuser1");
            type(c.get(), R.id.etCode, "000000");
            click(c.get(), R.id.btnRegister);
            // The screen is paused, stopped and destroyed inside the held block, so the captcha
            // and register answers arrive after it is gone.
            c.pause().stop().destroy();
        });
        // The test passes only if delivering those held answers to the destroyed screen raises
        // nothing.
        settle();
    }

    @Test
    public void forgotPasswordSetsANewOne() {
        Account user = register();
        LoginActivity login = launch(LoginActivity.class).get();
        click(login, R.id.tvForgetPwd);
        ContentActivity forget = follow(ContentActivity.class, started(login)).get();
        assertTrue(texts(forget).contains("忘记密码"));
        type(forget, R.id.etPhone, user.phone);
        click(forget, R.id.btGetCode);
        waitToast("验证码发送成功");
        type(forget, R.id.etCode, BackendServer.lastCaptcha(user.phone));
        // Three characters, so the six-character rule refuses them before any screen starts.
        type(forget, R.id.etPassword, "abc");
        type(forget, R.id.etPasswords, "abc");
        click(forget, R.id.btnNext);
        assertEquals("密码不能为空，且不小于6位", lastToast()); // password login refuses fewer than 6
        assertNull(nextStarted(forget));
        type(forget, R.id.etPassword, "another1");
        type(forget, R.id.etPasswords, "another1");
        click(forget, R.id.btnNext);

        // Success returns to the login screen under LOGIN_FRAGMENT.
        assertEquals(Constatue.LOGIN_FRAGMENT, key(started(forget)));
        assertEquals("密码修改成功", lastToast());
        assertTrue(logsIn(user.phone, "another1"));
    }

    @Test
    public void forgotPasswordChecksCaptchaAndMatchingPasswords() {
        Account user = register();
        // Opened directly, with PSW given the same text as the title checked in the previous test.
        ContentActivity forget = content(Constatue.RETEIEVE_FRAGMENT, "PSW", "忘记密码").get();
        type(forget, R.id.etPhone, user.phone);
        type(forget, R.id.etPassword, "another1");
        type(forget, R.id.etPasswords, "another1");
        click(forget, R.id.btnNext);
        assertEquals("验证码不能为空", lastToast());
        // A captcha is typed so that check passes, leaving the another1 and another2 mismatch to
        // be caught.
        type(forget, R.id.etCode, "123456");
        type(forget, R.id.etPasswords, "another2");
        click(forget, R.id.btnNext);
        assertEquals("两次密码不一致", lastToast());
        settle();
        assertNull(nextStarted(forget));
        // The original password still logs in, so no change reached the server.
        assertTrue(logsIn(user.phone, user.password));
    }

    @Test
    public void changePasswordGoesBackToLogin() {
        Account user = signedIn();
        ContentActivity set = content(Constatue.SETNEWPSW_FRAGMENT).get();
        // etOfter takes the current password, and the new one is typed twice.
        type(set, R.id.etOfter, user.password);
        type(set, R.id.etPassword, "changed1");
        type(set, R.id.etPasswords, "changed1");
        click(set, R.id.btnNext);

        assertEquals(LoginActivity.class.getName(), started(set).getComponent().getClassName());
        assertEquals("密码修改成功", lastToast());
        // isLogin stays true in preferences even though the app moves to the login screen.
        assertTrue(Preferences.get(app(), "isLogin", false));
        assertTrue(logsIn(user.phone, "changed1"));
        assertFalse(logsIn(user.phone, user.password));
    }

    @Test
    public void changePasswordChecksTheNewOnes() {
        Account user = signedIn();
        ContentActivity set = content(Constatue.SETNEWPSW_FRAGMENT).get();
        type(set, R.id.etOfter, user.password);
        type(set, R.id.etPassword, "changed1");
        type(set, R.id.etPasswords, "changed2");
        click(set, R.id.btnNext);
        assertEquals("两次密码输入不一致", lastToast());
        // Reusing the current password passes the match check but hits the same-as-old rule.
        type(set, R.id.etPassword, user.password);
        type(set, R.id.etPasswords, user.password);
        click(set, R.id.btnNext);
        assertEquals("新密码与原密码相同", lastToast());
        // Five characters, one short of the six-character minimum.
        type(set, R.id.etPassword, "abc12");
        type(set, R.id.etPasswords, "abc12");
        click(set, R.id.btnNext);
        assertEquals("密码不能为空，且不小于6位", lastToast()); // login would refuse it
        settle();
        assertNull(nextStarted(set));
        // After three refusals the original password still logs in.
        assertTrue(logsIn(user.phone, user.password));
    }
}
