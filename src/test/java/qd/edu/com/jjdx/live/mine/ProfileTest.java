/*
 * Exercises the edit-profile and settings screens. After completeProfile() fills the editors, the
 * screen text and the user's server record must carry the same values, with sex stored as 1 for
 * the male choice shown. The avatar step answers the image-pick intent with a small temporary file
 * and expects the uploaded portrait URL both on the server and in the head preference. The
 * settings test checks that each row opens its fragment, that the bind page shows the stored
 * phone, and that logout returns to LoginActivity.
 */
package qd.edu.com.jjdx.live.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.activity.LoginActivity;
import qd.edu.com.jjdx.utile.Preferences;

/** Edit profile (6) with its editors 25, 80, 81, 83, sex, city and the avatar; settings (7) and bind (8). */
public class ProfileTest extends AppTest {

    @Test
    public void editProfileSavesEachFieldAndTheAvatar() throws IOException {
        Account a = signedIn();
        Preferences.put(app(), "minePet", "学员");
        // Before the profile is completed, the nickname row shows the minePet preference.
        assertTrue(texts(content(Constatue.EDIT_FRAGMENT).get()).contains("编辑资料 | 头像 | 昵称 | 学员"));
        ContentActivity edit = completeProfile();
        assertTrue(texts(edit), texts(edit).contains("小林 | 公司 | 示例科技 | 职位 | 基层管理 | 兴趣 | 学习  营销 | 性别 | 男 | 城市 | 青岛"));
        JsonObject u = user(a.id);
        // The fields are joined with single spaces so that one comparison checks them all; the
        // hobby value itself contains two spaces.
        assertEquals("小林 示例科技 基层管理 学习  营销 1 青岛", u.get("name").getAsString() + " " + u.get("company").getAsString() + " "
                + u.get("position").getAsString() + " " + u.get("hobby").getAsString() + " " + u.get("sex").getAsInt() + " "
                + u.get("city").getAsString());

        click(edit, R.id.rlHead);
        Intent pickImage = nextStarted(edit);
        assertEquals(Intent.ACTION_GET_CONTENT, pickImage.getAction());
        // The temporary file holds seven bytes starting 0x89, P, N, G; the test checks only that
        // it is uploaded.
        File png = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // receiveResult hands the pick intent back as if the picker had returned this file's URI.
        shadowOf(edit).receiveResult(pickImage, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitToast("上传成功");
        String portrait = user(a.id).get("portrait").getAsString();
        assertTrue(portrait.contains("/portrait/" + a.id));
        assertEquals(portrait, Preferences.get(app(), "head", ""));
    }

    @Test
    public void settingsOpenPasswordAboutBindAndLogOut() {
        Account a = signedIn();
        Preferences.put(app(), "callphone", a.phone);
        ContentActivity set = content(Constatue.SET_FRAGMENT, "userID", a.id, "Token", a.token).get();
        assertTrue(texts(set).contains("设置 | 修改密码 | 账号绑定 | 关于我们 | 退出登录"));
        // rows and keys are parallel: rows[i] must open keys[i]. next keeps the last intent, the
        // bind screen, which is followed below.
        int[] rows = {R.id.rlPassword, R.id.rlAbout, R.id.rlBind};
        int[] keys = {Constatue.SETNEWPSW_FRAGMENT, Constatue.ABOUT_FRAGMENT, Constatue.BINDNUM_FRAGMENT};
        Intent next = null;
        for (int i = 0; i < rows.length; i++) {
            click(set, rows[i]);
            next = nextStarted(set);
            assertEquals(keys[i], key(next));
        }
        ContentActivity bind = follow(ContentActivity.class, next).get();
        assertTrue(texts(bind).contains("账号绑定 | 手机号 | " + a.phone));

        click(set, R.id.btLogout);
        assertEquals(LoginActivity.class.getName(), started(set).getComponent().getClassName());
        // After logout the isLogin preference reads true, the reverse of its value after a login.
        assertTrue(Preferences.get(app(), "isLogin", false));
        assertTrue(set.isFinishing());
    }
}
