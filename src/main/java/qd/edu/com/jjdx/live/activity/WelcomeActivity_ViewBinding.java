/*
 * Binds WelcomeActivity's views for ButterKnife. The constructor finds each required view by id
 * and casts it to its field type. It routes clicks on ll and layout_skip through debouncing
 * listeners to the activity's onClick. unbind nulls every field and detaches both listeners, and a
 * second call throws.
 */
package qd.edu.com.jjdx.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.util.CustomVideoView;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the listener from the ll view after the target field is cleared.
     */
    private View llClickView;
    private View layoutSkipClickView;

    @UiThread
    public WelcomeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.ivAdvertising = Utils.findRequiredViewAsType(source, R.id.iv_advertising, "field 'ivAdvertising'", ImageView.class);
        // The description string is used in the error raised when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.ll, "field 'll' and method 'onClick'");
        target.ll = Utils.castView(view, R.id.ll, "field 'll'", LinearLayout.class);
        llClickView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so at most one onClick runs per
        // burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_skip, "field 'layoutSkip' and method 'onClick'");
        target.layoutSkip = Utils.castView(view, R.id.layout_skip, "field 'layoutSkip'", LinearLayout.class);
        layoutSkipClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", CustomVideoView.class);
        target.imStartPage = Utils.findRequiredViewAsType(source, R.id.imStartPage, "field 'imStartPage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, which makes a double unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivAdvertising = null;
        target.ll = null;
        target.tvSecond = null;
        target.layoutSkip = null;
        target.videoview = null;
        target.imStartPage = null;

        // Removing the listeners lets the views drop the inner classes that refer to the activity.
        llClickView.setOnClickListener(null);
        llClickView = null;
        layoutSkipClickView.setOnClickListener(null);
        layoutSkipClickView = null;

        this.target = null;
    }
}
