/*
 * Payment confirmation built from its arguments: it shows the purchase description and its price
 * in 时光币. initData then stores the course id's paid flag. The back arrow and the finish button
 * both close the screen.
 */
package qd.edu.com.jjdx.live.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.utile.Preferences;

/**
 * 支付成功: what was bought (way) and its price in time coins. The bought id is marked paid
 * (couresID + "isPay"), which the course page and its chapter list check.
 */
public class PaySuccessFragment extends BaseFragment {

    /**
     * All three values go in the arguments, and the screen reads them back from there.
     */
    public static PaySuccessFragment newInstance(String couresID, String way, int price) {
        Bundle args = new Bundle();
        args.putString("couresID", couresID);
        args.putString("way", way);
        args.putInt("price", price);
        PaySuccessFragment fragment = new PaySuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_pay_success;
    }

    @Override
    public void initUI() {
        View root = getRootView();
        ((TextView) root.findViewById(R.id.tvTitle)).setText("支付成功");
        ((TextView) root.findViewById(R.id.tvWay)).setText(getArguments().getString("way"));
        ((TextView) root.findViewById(R.id.tvPrice)).setText(getArguments().getInt("price") + "时光币");
        // One listener serves both closing buttons.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        root.findViewById(R.id.back).setOnClickListener(close);
        root.findViewById(R.id.btFinish).setOnClickListener(close);
    }

    @Override
    public void initData() {
        // The key is the course id followed by "isPay": id "12" sets "12isPay" to true. The flag
        // is written whenever initData runs, with no server check here.
        Preferences.put(context, getArguments().getString("couresID") + "isPay", true);
    }
}
