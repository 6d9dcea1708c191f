/*
 * Placeholder fragment that shows the error layout and does no setup; newInstance attaches an
 * empty argument bundle, and the UI and data hooks are left blank.
 */
package qd.edu.com.jjdx.live.utilfragment;

import android.os.Bundle;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.base.BaseFragment;

public class ErroFragment extends BaseFragment {
    public static ErroFragment newInstance() {
        Bundle bundle = new Bundle();
        ErroFragment fragment = new ErroFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_error;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initData() {

    }
}
