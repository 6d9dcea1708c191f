/*
 * Connects TimeDollarFragment's annotated fields and click handler to the views of its layout, and
 * undoes that again. The constructor finds each required view in the source view, casts it and
 * assigns it to the target's field. It also sends clicks on the back and recharge views to
 * target.onClick through debouncing listeners. unbind sets those fields to null, detaches both
 * listeners and then forgets the target, so a second call throws.
 */
package qd.edu.com.jjdx.live.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import qd.edu.com.jjdx.R;

public class TimeDollarFragment_ViewBinding<T extends TimeDollarFragment> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here only so unbind can remove their listeners.
   */
  private View view2131296351;

  private View view2131297033;

  @UiThread
  public TimeDollarFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so every
    // listed view must exist in the layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131296351 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTimeDollar = Utils.findRequiredViewAsType(source, R.id.tvTimeDollar, "field 'tvTimeDollar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRecharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tvRecharge, "field 'tvRecharge'", TextView.class);
    view2131297033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rcTimeDollar = Utils.findRequiredViewAsType(source, R.id.rcTimeDollar, "field 'rcTimeDollar'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", SmartRefreshLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tvB, "field 'tvB'", TextView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.llNodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and that second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.tvTitle = null;
    target.tvTimeDollar = null;
    target.tvRecharge = null;
    target.rcTimeDollar = null;
    target.pullToRefresh = null;
    target.ivRight = null;
    target.tvB = null;
    target.llNodata = null;

    // Removing the listeners stops the views from holding references to the fragment after
    // unbinding.
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131297033.setOnClickListener(null);
    view2131297033 = null;

    this.target = null;
  }
}
