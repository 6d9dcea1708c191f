/*
 * Placeholder fragment that shows the empty-state layout and does no setup; newInstance attaches
 * an empty argument bundle, and the UI and data hooks are left blank.
 */
package qd.edu.com.jjdx.live.utilfragment;

import android.os.Bundle;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.base.BaseFragment;

public class EmptyFragment extends BaseFragment {
    public static EmptyFragment newInstance() {
        Bundle bundle = new Bundle();
        EmptyFragment fragment = new EmptyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_empty;
    }

    @Override
    public void initUI() {
    }

    @Override
    public void initData() {

    }
}
