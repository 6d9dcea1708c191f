/*
 * Attaches MoreEvaluationFragment's annotated view fields to views in the inflated layout and
 * sends clicks on back and tvWriteDiscuss to its onClick. unbind reverses every step, so it must
 * run once, after the bindings are made.
 */
package qd.edu.com.jjdx.live.fragment_item;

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

public class MoreEvaluationFragment_ViewBinding<T extends MoreEvaluationFragment> implements Unbinder {
  /**
   * Held until unbind; unbind sets it to null, and that null is how a second call is detected.
   */
  protected T target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view2131296351;

  /**
   * Holds the tvWriteDiscuss view so unbind can remove its click listener.
   */
  private View view2131297085;

  @UiThread
  public MoreEvaluationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131296351 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing the click to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvFinsh = Utils.findRequiredViewAsType(source, R.id.tvFinsh, "field 'tvFinsh'", TextView.class);
    target.rcComment = Utils.findRequiredViewAsType(source, R.id.rcComment, "field 'rcComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvWriteDiscuss, "field 'tvWriteDiscuss' and method 'onClick'");
    target.tvWriteDiscuss = Utils.castView(view, R.id.tvWriteDiscuss, "field 'tvWriteDiscuss'", TextView.class);
    view2131297085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.pullToRefreshs = Utils.findRequiredViewAsType(source, R.id.pullToRefreshs, "field 'pullToRefreshs'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null is what makes the fragment's response callback see pullToRefreshs
    // as null after the view is destroyed.
    target.back = null;
    target.tvTitle = null;
    target.tvFinsh = null;
    target.rcComment = null;
    target.tvWriteDiscuss = null;
    target.pullToRefreshs = null;
    target.tvEmpty = null;
    target.llEmpty = null;

    // Removing the listeners releases the views' references to the fragment.
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131297085.setOnClickListener(null);
    view2131297085 = null;

    this.target = null;
  }
}
