/*
 * initUI fills every row from cached Preferences values and sends all row taps to onClick. onClick
 * opens an editor screen, the image picker, or a dialog. Sex and city go through saveInfo as a
 * JSON post to user/editInfo. On success the value is cached and the row is updated. A picked
 * image is read whole, Base64-encoded and sent by uploadHead, and the returned address replaces
 * the cached avatar. Every request uses the user id read once in initUI.
 */
package qd.edu.com.jjdx.live.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.ResponseBean;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.utile.Lg;
import qd.edu.com.jjdx.utile.Preferences;

/**
 * 编辑资料: avatar, nickname, company, position, hobbies, sex and city as the profile tab cached them.
 * Each editor saves and reopens this screen, so opening one closes this one; sex and city are saved here.
 */
public class EditFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code for the image picker, matched again in onActivityResult.
     */
    private static final int PICK_IMAGE = 1;
    /** The user's sex as the server numbers it: 0 not given, 1 男, 2 女. */
    private static final String[] SEXES = {"", "男", "女"};
    /**
     * Read in initUI before any click can happen; sent as "id" with every save and upload, and
     * empty when "userID" was never cached.
     */
    private String id;
    private ImageView ivHead;
    /**
     * Kept as fields so the save callbacks can write the new text into these rows.
     */
    private TextView tvSex, tvCity;

    public static EditFragment newInstance() {
        Bundle args = new Bundle();
        EditFragment fragment = new EditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_edit;
    }

    @Override
    public void initUI() {
        id = Preferences.get(context, "userID", "");
        View root = getRootView();
        ((TextView) root.findViewById(R.id.tvTitle)).setText("编辑资料");
        ivHead = (ImageView) root.findViewById(R.id.ivHead);
        ((TextView) root.findViewById(R.id.tvName)).setText(Preferences.get(context, "minePet", ""));
        ((TextView) root.findViewById(R.id.tvCompany)).setText(Preferences.get(context, "mineCompany", ""));
        ((TextView) root.findViewById(R.id.tvPosition)).setText(Preferences.get(context, "minePosition", ""));
        ((TextView) root.findViewById(R.id.tvHobby)).setText(Preferences.get(context, "mineLike", ""));
        tvSex = (TextView) root.findViewById(R.id.tvSex);
        // The cached "mSex" value indexes SEXES directly, so it must be 0, 1 or 2; the default 0
        // shows an empty row.
        tvSex.setText(SEXES[Preferences.get(context, "mSex", 0)]);
        tvCity = (TextView) root.findViewById(R.id.tvCity);
        tvCity.setText(Preferences.get(context, "mineCity", ""));
        // Falls back to defaultavatar when the cached address is empty or fails to load.
        Glide.with(context).load(Preferences.get(context, "head", "")).error(R.drawable.defaultavatar).into(ivHead);
        // All rows share this fragment as their listener, and onClick tells them apart by view id.
        int[] rows = {R.id.back, R.id.rlHead, R.id.rlName, R.id.rlCompany, R.id.rlPosition, R.id.rlHobby, R.id.rlSex, R.id.rlCity};
        for (int row : rows) {
            root.findViewById(row).setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rlHead:
                // Lets the user pick any image; the chosen content Uri returns through
                // onActivityResult with PICK_IMAGE.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
                break;
            case R.id.rlName:
                startFragmentItem("修改昵称", Preferences.get(context, "minePet", ""), id, Constatue.NICKNAME_FRAGMENT);
                break;
            case R.id.rlCompany:
                startFragmentItem("公司", Preferences.get(context, "mineCompany", ""), id, Constatue.COMPANY_FRAGMENT);
                break;
            case R.id.rlPosition:
                startFragments(id, Constatue.POSITION_FRAGMENT);
                break;
            case R.id.rlHobby:
                startFragments(id, Constatue.HOBBY_FRAGMENT);
                break;
            case R.id.rlSex:
                // The dialog lists only 男 and 女, so which (0 or 1) plus one gives the server code:
                // tapping 女 gives which 1, sends sex 2 and shows SEXES[2].
                new AlertDialog.Builder(context).setItems(new String[]{SEXES[1], SEXES[2]}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveInfo("sex", which + 1, "mSex", tvSex, SEXES[which + 1]);
                    }
                }).show();
                break;
            case R.id.rlCity:
                final EditText etCity = new EditText(context);
                // Starts from the city shown now.
                etCity.setText(tvCity.getText());
                new AlertDialog.Builder(context).setTitle("城市").setView(etCity).setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed before sending; an empty entry is still sent as an empty city.
                        String city = etCity.getText().toString().trim();
                        saveInfo("city", city, "mineCity", tvCity, city);
                    }
                }).show();
                break;
        }
    }

    /** Saves one field through user/editInfo, as the editor screens do, then caches and shows it. */
    private void saveInfo(String field, final Object value, final String key, final TextView row, final String text) {
        // The body holds the user id and the single field: choosing 男 sends the id with "sex":1.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put(field, value);
        // The token cached under "token" goes in X-AUTH-TOKEN, and the map goes as the JSON body.
        HttpInfo info = HttpInfo.Builder().setUrl(Constatue.BASE_URL + "user/editInfo")
                .setRequestType(1)
                .addHead("X-AUTH-TOKEN", Preferences.get(context, "token", ""))
                .addHead("Content-type", "application/json")
                .addParamJson(new Gson().toJson(map))
                .build();
        doHttpAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The server's message is shown whether or not the save succeeded.
                ResponseBean bean = info.getRetDetail(ResponseBean.class);
                Lg.T.showShort(context, bean.getMsg());
                if (bean.isSuccess()) {
                    // The cache and the row change only when the server reports success, so a
                    // refused save leaves the old value shown; value is an Integer for sex and a
                    // String for city.
                    Preferences.put(context, key, value);
                    row.setText(text);
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Reached on a transport failure; nothing is cached.
                Lg.T.showShort(context, "保存失败");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues only for the picker's own request code, an OK result and a content Uri.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try {
                // The whole image is read into memory before encoding.
                InputStream in = context.getContentResolver().openInputStream(data.getData());
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                // read returns -1 at end of stream, which ends the loop.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                in.close();
                // NO_WRAP keeps the Base64 text on one line, so it sits in the JSON string without
                // embedded line breaks.
                uploadHead(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            } catch (IOException e) {
                Lg.T.showShort(context, "图片读取失败");
            }
        }
    }

    /** Sends the picture as Base64; the answer's obj is the new avatar address. */
    private void uploadHead(String image) {
        // The body holds the user id and the Base64 image under "portrait".
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("portrait", image);
        HttpInfo info = HttpInfo.Builder().setUrl(Constatue.BASE_URL + Constatue.HEAD)
                .setContentType("application/json")
                .setRequestEncoding("UTF-8")
                .setRequestType(1)
                .addHead("X-AUTH-TOKEN", Preferences.get(context, "token", ""))
                .addHead("Content-type", "application/json")
                .addParamJson(new Gson().toJson(map))
                .build();
        doHttpAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                ResponseBean bean = info.getRetDetail(ResponseBean.class);
                Lg.T.showShort(context, bean.getMsg());
                if (bean.isSuccess()) {
                    // The new address is cached under "head", which initUI loads the next time
                    // this screen opens.
                    Preferences.put(context, "head", bean.getObj());
                    Glide.with(context).load(bean.getObj()).error(R.drawable.defaultavatar).into(ivHead);
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Reached on a transport failure; the old avatar stays.
                Lg.T.showShort(context, "上传失败");
            }
        });
    }
}
