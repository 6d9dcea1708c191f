/*
 * Attaches MusicPopView's four view fields to views found under a root view, and sends clicks on
 * the exit and course buttons to its onClick, which switches on the view id. unbind nulls the
 * fields, removes both listeners and drops the target; after that, another unbind throws.
 */
package qd.edu.com.jjdx.live.music;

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

public class MusicPopView_ViewBinding<T extends MusicPopView> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the exit button's listener.
     */
    private View view2131296591;

    private View view2131296597;

    @UiThread
    public MusicPopView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivConter = Utils.findRequiredViewAsType(source, R.id.ivConter, "field 'ivConter'", ImageView.class);
        target.ivBackgroud = Utils.findRequiredViewAsType(source, R.id.ivBackgroud, "field 'ivBackgroud'", ImageView.class);
        target.v2 = Utils.findRequiredViewAsType(source, R.id.v2, "field 'v2'", LinearLayout.class);
        // Found without a cast because the activity has no field for this button; only its click
        // is bound.
        view = Utils.findRequiredView(source, R.id.ivExit, "method 'onClick'");
        view2131296591 = view;
        // Debouncing drops rapid repeat taps, so one exit does not run onExitClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivIntentCouser, "method 'onClick'");
        view2131296597 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; continuing would fail on the nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.ivConter = null;
        target.ivBackgroud = null;
        target.v2 = null;

        // Removing listeners stops the views from keeping the activity reachable through the
        // captured target.
        view2131296591.setOnClickListener(null);
        view2131296591 = null;
        view2131296597.setOnClickListener(null);
        view2131296597 = null;

        this.target = null;
    }
}
