/*
 * Sets ReplyFragment's four view fields from a root view and sends clicks on back and ivRight to
 * its onClick through DebouncingOnClickListener, which ignores a repeat tap arriving before the
 * first is handled. The two clickable views are kept in fields so unbind can detach their
 * listeners.
 */
package qd.edu.com.jjdx.live.fragment_item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qd.edu.com.jjdx.R;

public class ReplyFragment_ViewBinding<T extends ReplyFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener set on this view.
     */
    private View view2131296351;

    private View view2131296606;

    @UiThread
    public ReplyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field and the listener, so both refer to the same view.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        view2131296351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClick'");
        target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", TextView.class);
        view2131296606 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etContext = Utils.findRequiredViewAsType(source, R.id.etContext, "field 'etContext'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.etContext = null;

        // Removing the listeners drops their hold on target, since each anonymous listener
        // captured it.
        view2131296351.setOnClickListener(null);
        view2131296351 = null;
        view2131296606.setOnClickListener(null);
        view2131296606 = null;

        // target is cleared last, so the check above catches any later call.
        this.target = null;
    }
}
