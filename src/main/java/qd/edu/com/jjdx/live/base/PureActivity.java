/*
 * Sets context, inflates the layout from getRootViewId and then calls initUI, in that order.
 */
package qd.edu.com.jjdx.live.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity base: subclasses supply the layout id and set up their screen in initUI.
 */
public abstract class PureActivity extends AppCompatActivity {
    protected Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initUI, so subclasses can use context there.
        context = this;
        setContentView(getRootViewId());
        // Runs after setContentView, so findViewById inside initUI finds the layout's views.
        initUI();
    }

    public abstract int getRootViewId();

    public abstract void initUI();

    public abstract void replaceFragment(@IdRes int containerViewId, Fragment fragment);
}
