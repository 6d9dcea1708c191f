/*
 * Connects PositionFragment's title and list widgets and its onClick handler to an inflated view.
 * The constructor finds the required views by id, assigns the two fields, and attaches debouncing
 * listeners on back and ivRight that forward to onClick. unbind clears the fields and listeners
 * and throws if called a second time.
 */
package qd.edu.com.jjdx.live.mine.editfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qd.edu.com.jjdx.R;

public class PositionFragment_ViewBinding<T extends PositionFragment> implements Unbinder {
  protected T target;

  private View backClickView;

  private View ivRightClickView;

  @UiThread
  public PositionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rcPosition = Utils.findRequiredViewAsType(source, R.id.rcPosition, "field 'rcPosition'", RecyclerView.class);
    // Neither back nor ivRight has a field in this fragment; both are found only so they can
    // receive clicks.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "method 'onClick'");
    ivRightClickView = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rcPosition = null;

    // Removing the listeners drops their hold on the fragment once its view is destroyed.
    backClickView.setOnClickListener(null);
    backClickView = null;
    ivRightClickView.setOnClickListener(null);
    ivRightClickView = null;

    this.target = null;
  }
}
