/*
 * Checks the invite screens against data set up through Preferences and the backend: a pet name
 * and an invite code are stored, and two levels of invitation are created before the page opens.
 * The invite page must render a QR code, which qr() decodes back to the share link. Its share
 * button first requests permissions and opens the share sheet only after they are granted. The
 * record page lists the one direct invitee as not joined. The inviter-code test checks that a code
 * from a link fills the field once, that an empty code is refused, and that a saved code locks the
 * field.
 */
package qd.edu.com.jjdx.live.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;

import cn.sharesdk.onekeyshare.OnekeyShare;
import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.utile.Preferences;

/** Invite friends (70) with QR code and share, invitation record (71), inviter code (73). */
public class InviteTest extends AppTest {

    /**
     * Decodes the view's bitmap with ZXing: the pixels are copied into an int array, wrapped as a
     * luminance source, binarized, and the reader returns the encoded text. It throws if the
     * drawable is not a BitmapDrawable or no code is found.
     */
    private static String qr(ImageView view) throws Exception {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void invitePageShowsQrCodeSharesAndOpensTheRecord() throws Exception {
        Account a = signedIn();
        Preferences.put(app(), "minePet", "小林");
        Preferences.put(app(), "inviteCode", "YQ" + a.id);
        Account friend = register();
        invite(a, friend);
        // The friend invites a third account; the record below still counts one invitee for a, so
        // only direct invitations are listed.
        invite(friend, register());

        ContentActivity page = content(Constatue.INVITEFRIENDS_FRAGMENT).get();
        // Two drawn items in the picture list show that the page's data has arrived.
        waitUntil("the invite pictures", () -> ((RecyclerView) page.findViewById(R.id.rcInviteItem)).getChildCount() == 2);
        assertTrue(texts(page), texts(page).contains("邀请好友 | 我是小林"));
        assertEquals("http://app.campus.example/shareInvite.do?authorize&inviteCode=YQ" + a.id, qr(page.findViewById(R.id.ivDimensional)));

        // Cleared so the wait below sees only a share sheet opened by this tap.
        OnekeyShare.lastShown = null;
        click(page, R.id.tvInvited);
        // Without the permissions the first tap only requests them and the share sheet stays
        // closed.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(page).getAction());
        shadowOf(page).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(page, R.id.tvInvited);
        waitUntil("the share sheet", () -> OnekeyShare.lastShown != null);
        assertNotNull(OnekeyShare.lastShown.getImageData());

        click(page, R.id.tvInvitationRecord);
        Intent next = nextStarted(page);
        assertEquals(Constatue.INVITEFRIENDSRECORD_FRAGMENT, key(next));
        ContentActivity record = follow(ContentActivity.class, next).get();
        waitUntil("the record", () -> texts(record).contains("未加入"));
        assertTrue(texts(record), texts(record).contains("1 | 已邀请（人） | 0 | 已加入（人）"));
        ExpandableListView list = record.findViewById(R.id.elRecord);
        // The child rows appear only once group 0 is expanded, so the student text is checked
        // after it.
        list.expandGroup(0);
        advance(0);
        assertTrue(texts(record), texts(record).contains("学员"));
        leaveBeforeTheAnswer(next);
    }

    @Test
    public void inviterCodeRefusesAnEmptyCodeThenKeepsTheOneGiven() {
        Account inviter = register();
        Account a = signedIn();
        Preferences.put(app(), "InviteId", "YQ" + inviter.id);
        // The code reaches the screen twice, in the userID extra and in the InviteId preference
        // set from the link.
        ContentActivity screen = content(Constatue.INVITED_FRAGMENT, "userID", "YQ" + inviter.id).get();
        assertEquals("", Preferences.get(app(), "InviteId", "")); // the link's code is used once
        EditText code = screen.findViewById(R.id.etInvite);
        assertEquals("YQ" + inviter.id, code.getText().toString());

        code.setText("");
        click(screen, R.id.btnVerfication);
        waitToast("邀请码不能为空");
        // An empty code leaves the field editable and the button visible, so the user can try
        // again.
        assertTrue(code.isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnVerfication).getVisibility());

        code.setText("YQ" + inviter.id);
        click(screen, R.id.btnVerfication);
        waitToast("填写成功");
        assertFalse(code.isEnabled());

        // A new screen with an empty userID extra must still show the saved code, read-only and
        // with the button gone.
        ContentActivity again = content(Constatue.INVITED_FRAGMENT, "userID", "").get();
        waitUntil("the saved code", () -> !((EditText) again.findViewById(R.id.etInvite)).isEnabled());
        assertEquals("YQ" + inviter.id, ((EditText) again.findViewById(R.id.etInvite)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.btnVerfication).getVisibility());
    }
}
