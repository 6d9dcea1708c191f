/*
 * Wires InvitationRecordFragment's @BindView fields and its back-button handler to views in the
 * fragment's inflated layout. The constructor looks up each required view by id and casts it to
 * the field type. It also attaches a click listener that forwards to target.onClick. unbind
 * reverses this by nulling every field and detaching the listener, and a second call throws.
 */
package qd.edu.com.jjdx.live.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import qd.edu.com.jjdx.R;

public class InvitationRecordFragment_ViewBinding<T extends InvitationRecordFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View view2131296351;

  @UiThread
  public InvitationRecordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type fails here, and the quoted field name goes into the error
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.rcRecord = Utils.findRequiredViewAsType(source, R.id.rcRecord, "field 'rcRecord'", RecyclerView.class);
    target.elRecord = Utils.findRequiredViewAsType(source, R.id.elRecord, "field 'elRecord'", ExpandableListView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", SmartRefreshLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.llNodata, "field 'llNodata'", LinearLayout.class);
    target.tvPreson = Utils.findRequiredViewAsType(source, R.id.tvPreson, "field 'tvPreson'", TextView.class);
    target.tvPresons = Utils.findRequiredViewAsType(source, R.id.tvPresons, "field 'tvPresons'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296351 = view;
    // The debouncing listener drops a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvCount = null;
    target.rcRecord = null;
    target.elRecord = null;
    target.pullToRefresh = null;
    target.llNodata = null;
    target.tvPreson = null;
    target.tvPresons = null;

    view2131296351.setOnClickListener(null);
    view2131296351 = null;

    // Clearing the target marks this binding as used up.
    this.target = null;
  }
}
