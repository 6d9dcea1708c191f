/*
 * Sets RCouresItemFragment's webBase and tvTimeDellor from a root view and clears them on unbind.
 * The constructor fails if either id is missing or of the wrong type.
 */
package qd.edu.com.jjdx.live.fragment_item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qd.edu.com.jjdx.R;

public class RCouresItemFragment_ViewBinding<T extends RCouresItemFragment> implements Unbinder {
    protected T target;

    @UiThread
    public RCouresItemFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.webBase = Utils.findRequiredViewAsType(source, R.id.web_base, "field 'webBase'", WebView.class);
        target.tvTimeDellor = Utils.findRequiredViewAsType(source, R.id.tvTimeDellor, "field 'tvTimeDellor'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the check above.
        this.target = null;

        target.webBase = null;
        target.tvTimeDellor = null;
    }
}
