/*
 * Connects MyTaskFragment's fields and its two click targets to views in the inflated layout. The
 * constructor finds each required id under source and assigns it to target. Back and the
 * balance-details view both forward clicks to target.onClick, which tells them apart by id. unbind
 * clears the fields, both listeners and then target, so it works only once per binding.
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

import qd.edu.com.jjdx.R;

public class MyTaskFragment_ViewBinding<T extends MyTaskFragment> implements Unbinder {
  protected T target;

  private View backClickView;

  private View detailsView;

  @UiThread
  public MyTaskFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rc_week_task = Utils.findRequiredViewAsType(source, R.id.rc_week_task, "field 'rc_week_task'", RecyclerView.class);
    target.rc_special_task = Utils.findRequiredViewAsType(source, R.id.rc_special_task, "field 'rc_special_task'", RecyclerView.class);
    target.tvTaskTimedellor = Utils.findRequiredViewAsType(source, R.id.tv_task_timedellor, "field 'tvTaskTimedellor'", TextView.class);
    // The details view is only a click target, so it has no field on the fragment; it is held here
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_timedellor_details, "method 'onClick'");
    detailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; failing loudly here keeps a double release from
    // going unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.tvTitle = null;
    target.rc_week_task = null;
    target.rc_special_task = null;
    target.tvTaskTimedellor = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    detailsView.setOnClickListener(null);
    detailsView = null;

    this.target = null;
  }
}
