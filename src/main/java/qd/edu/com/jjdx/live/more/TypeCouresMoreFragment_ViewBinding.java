/*
 * Connects a TypeCouresMoreFragment's view fields to views found under a root view, and sends
 * clicks on three of them to the fragment's onClick. The constructor looks up each required id,
 * casts it to the field's type, and keeps the three clickable views in fields. unbind uses them to
 * remove the listeners before it drops the target. Call the constructor first and unbind once; a
 * second unbind throws.
 */
package qd.edu.com.jjdx.live.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import qd.edu.com.jjdx.R;

/**
 * T lets a subclass of the fragment reuse this binding, since every assignment goes through T's
 * inherited fields.
 */
public class TypeCouresMoreFragment_ViewBinding<T extends TypeCouresMoreFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind checks for null to spot an unbind that
     * already ran.
     */
    protected T target;

    /**
     * Holds the back view only so unbind can detach its click listener.
     */
    private View view2131296351;

    private View view2131296427;

    private View view2131296426;

    @UiThread
    public TypeCouresMoreFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or has another type,
        // so the layout must contain every bound view.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rcMorCoures = Utils.findRequiredViewAsType(source, R.id.rcMorCoures, "field 'rcMorCoures'", RecyclerView.class);
        target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", SmartRefreshLayout.class);
        // The view is fetched untyped first because it is needed twice: cast into the field and
        // given a listener. The description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        view2131296351 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap on back calls onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TextView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
        target.tvFinsh = Utils.findRequiredViewAsType(source, R.id.tvFinsh, "field 'tvFinsh'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ck_Time, "field 'ckTime' and method 'onClick'");
        target.ckTime = Utils.castView(view, R.id.ck_Time, "field 'ckTime'", RelativeLayout.class);
        view2131296427 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ck_Hot, "field 'ckHot' and method 'onClick'");
        target.ckHot = Utils.castView(view, R.id.ck_Hot, "field 'ckHot'", RelativeLayout.class);
        view2131296426 = view;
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
        // Guards against a double unbind, which would otherwise fail on the already nulled view
        // fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.rcMorCoures = null;
        target.pullToRefresh = null;
        target.back = null;
        target.refresh = null;
        target.tvEmpty = null;
        target.llEmpty = null;
        target.tvFinsh = null;
        target.ckTime = null;
        target.ckHot = null;

        // Listeners are cleared because each one captures target, and the views would keep the
        // fragment reachable after unbind.
        view2131296351.setOnClickListener(null);
        view2131296351 = null;
        view2131296427.setOnClickListener(null);
        view2131296427 = null;
        view2131296426.setOnClickListener(null);
        view2131296426 = null;

        this.target = null;
    }
}
