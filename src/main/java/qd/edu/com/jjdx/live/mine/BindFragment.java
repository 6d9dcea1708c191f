/*
 * Shows the phone number cached under "callphone", or 未绑定 when none is cached, and closes on the
 * back arrow.
 */
package qd.edu.com.jjdx.live.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.utile.Preferences;

/**
 * 账号绑定: the phone number the account is bound to, as the profile tab last loaded it.
 */
public class BindFragment extends BaseFragment {

    /**
     * No arguments are needed; the number comes from Preferences.
     */
    public static BindFragment newInstance() {
        Bundle args = new Bundle();
        BindFragment fragment = new BindFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_bind;
    }

    @Override
    public void initUI() {
        View root = getRootView();
        ((TextView) root.findViewById(R.id.tvTitle)).setText("账号绑定");
        root.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The "" default makes a missing key and an empty value both show 未绑定.
        String phone = Preferences.get(context, "callphone", "");
        ((TextView) root.findViewById(R.id.tvPhone)).setText(phone.equals("") ? "未绑定" : phone);
    }

    /**
     * Nothing to load; initUI reads the number straight from Preferences.
     */
    @Override
    public void initData() {
    }
}
