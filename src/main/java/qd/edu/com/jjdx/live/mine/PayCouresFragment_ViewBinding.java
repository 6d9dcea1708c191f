/*
 * Binds the course fragment's annotated view fields to views found under the given root, and later
 * detaches them. The constructor resolves each required id to a view of the field's type and keeps
 * the back view so the click listener set on it can be removed. unbind nulls every field and the
 * target, so a second call finds target null and throws IllegalStateException.
 */
package qd.edu.com.jjdx.live.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import qd.edu.com.jjdx.R;

public class PayCouresFragment_ViewBinding<T extends  PayCouresFragment> implements Unbinder {

    protected  T target;

    /**
     * The back view is the only one given a listener, and it is held so unbind can clear that
     * listener.
     */
    private View view2131296351;

    @UiThread
    public PayCouresFragment_ViewBinding(final  T target, View source) {
        this.target = target;
        View view;
        // The description names the field and method in the error raised when the layout lacks
        // this id.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        view2131296351 = view;
        // Back clicks reach the fragment's onClick through ButterKnife's debouncing listener,
        // which ignores further clicks until the main thread has handled the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rcMorCoures = Utils.findRequiredViewAsType(source, R.id.rcMorCoures, "field 'rcMorCoures'", RecyclerView.class);
        target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", SmartRefreshLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TextView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
        target.tvFinsh = Utils.findRequiredViewAsType(source, R.id.tvFinsh, "field 'tvFinsh'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local lets the already-cleared check run first.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.back = null;
        target.tvTitle = null;
        target.rcMorCoures = null;
        target.pullToRefresh = null;
        target.refresh = null;
        target.tvEmpty = null;
        target.llEmpty = null;
        target.tvFinsh = null;
        // Clearing the listener drops its hold on the fragment before the view itself is
        // forgotten.
        view2131296351.setOnClickListener(null);
        view2131296351 = null;
        this.target = null;
    }
}
