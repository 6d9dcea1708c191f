/*
 * Connects MyCouponFragment's @BindView fields to views in the given layout. It routes clicks on
 * ivListSort and ivExit to target.onClick through debouncing listeners. unbind reverses all of
 * this and may run only once per binding.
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

public class MyCouponFragment_ViewBinding<T extends MyCouponFragment> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View view2131296591;

  private View view2131296601;

  @UiThread
  public MyCouponFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rvCoupon, "field 'rvCoupon'", RecyclerView.class);
    target.tvCouponNumber = Utils.findRequiredViewAsType(source, R.id.tvCouponNumber, "field 'tvCouponNumber'", TextView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", SmartRefreshLayout.class);
    target.tvFinsh = Utils.findRequiredViewAsType(source, R.id.tvFinsh, "field 'tvFinsh'", TextView.class);
    target.tvCouponText = Utils.findRequiredViewAsType(source, R.id.tvCouponText, "field 'tvCouponText'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    // ivListSort needs both a field binding and a click listener, so it is found first as a plain
    // View and then cast.
    view = Utils.findRequiredView(source, R.id.ivListSort, "field 'ivListSort' and method 'onClick'");
    target.ivListSort = Utils.castView(view, R.id.ivListSort, "field 'ivListSort'", LinearLayout.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCouponShowNumber = Utils.findRequiredViewAsType(source, R.id.ll_CouponShowNumber, "field 'llCouponShowNumber'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivExit, "method 'onClick'");
    view2131296591 = view;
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
    // A second call throws, so the fragment must unbind only once for each bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rvCoupon = null;
    target.tvCouponNumber = null;
    target.pullToRefresh = null;
    target.tvFinsh = null;
    target.tvCouponText = null;
    target.tvEmpty = null;
    target.llEmpty = null;
    target.ivListSort = null;
    target.llCouponShowNumber = null;

    // Detaching the listeners drops their references to the fragment along with the field
    // references above.
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;

    this.target = null;
  }
}
