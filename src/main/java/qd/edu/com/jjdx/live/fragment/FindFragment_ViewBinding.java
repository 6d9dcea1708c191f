/*
 * Connects FindFragment's annotated fields to the views in its layout and sends taps on ivRight to
 * its onClick; unbind reverses each step so the fragment holds no views afterward.
 */
package qd.edu.com.jjdx.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import qd.edu.com.jjdx.R;

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  protected T target;

  private View ivRightView;

  @UiThread
  public FindFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rcFind = Utils.findRequiredViewAsType(source, R.id.rcFind, "field 'rcFind'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", SmartRefreshLayout.class);
    target.tvFinsh = Utils.findRequiredViewAsType(source, R.id.tvFinsh, "field 'tvFinsh'", TextView.class);
    ivRightView = Utils.findRequiredView(source, R.id.ivRight, "method 'onClick'");
    // The debouncing listener filters out rapid repeat taps.
    ivRightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rcFind = null;
    target.pullToRefresh = null;
    target.tvFinsh = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;

    this.target = null;
  }
}
