/*
 * Connects the reservation fragment's layout views to its fields and routes clicks on back, share,
 * join and the reserve button to its single onClick. The constructor looks up every view by id and
 * casts it, failing at once if one is missing or of the wrong type. unbind undoes all of this and
 * may run only once.
 */
package qd.edu.com.jjdx.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qd.edu.com.jjdx.R;

public class ReservationFragment_ViewBinding<T extends ReservationFragment> implements Unbinder {
  protected T target;

  /**
   * These references let unbind detach listeners even after the target's fields are nulled.
   */
  private View backView;

  private View shareView;

  private View tvJoinView;

  private View tvReservaView;

  @UiThread
  public ReservationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // Each listener ignores repeated clicks that arrive before the first one has been handled on
    // the main loop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJoin, "field 'tvJoin' and method 'onClick'");
    target.tvJoin = Utils.castView(view, R.id.tvJoin, "field 'tvJoin'", TextView.class);
    tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBitmap = Utils.findRequiredViewAsType(source, R.id.ivBitmap, "field 'ivBitmap'", ImageView.class);
    target.yeshy = Utils.findRequiredViewAsType(source, R.id.yeshy, "field 'yeshy'", RelativeLayout.class);
    target.nohy = Utils.findRequiredViewAsType(source, R.id.nohy, "field 'nohy'", RelativeLayout.class);
    // Only a listener is attached here: the fragment's tvReserva field is static, and the fragment
    // fills it in by hand.
    view = Utils.findRequiredView(source, R.id.tvReserva, "method 'onClick'");
    tvReservaView = view;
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
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.back = null;
    target.share = null;
    target.tvJoin = null;
    target.ivBitmap = null;
    target.yeshy = null;
    target.nohy = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the click
    // callbacks.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
    tvReservaView.setOnClickListener(null);
    tvReservaView = null;

    this.target = null;
  }
}
