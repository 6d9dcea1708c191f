/*
 * Connects PayCouresFragment's annotated view fields and its onClick handler to the inflated
 * layout, following Butter Knife's generated binding pattern. The constructor looks up each view
 * by id; Butter Knife's Utils throws with the quoted field description if a view is missing or has
 * the wrong type. Clicks on the pay, back and coupon views go through debouncing listeners to
 * target.onClick. unbind must run exactly once, from the fragment's onDestroyView; it nulls every
 * field and detaches the three listeners.
 */
package qd.edu.com.jjdx.live.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qd.edu.com.jjdx.R;

public class PayCouresFragment_ViewBinding<T extends PayCouresFragment> implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View btPayView, backView, intentView;

  @UiThread
  public PayCouresFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.PayCouresIvCoures = Utils.findRequiredViewAsType(source, R.id.Pay_Coures_ivCoures, "field 'PayCouresIvCoures'", ImageView.class);
    target.PayCouresTvTitle = Utils.findRequiredViewAsType(source, R.id.Pay_Coures_tvTitle, "field 'PayCouresTvTitle'", TextView.class);
    target.PayCouresTvSubTitle = Utils.findRequiredViewAsType(source, R.id.Pay_Coures_tvSubTitle, "field 'PayCouresTvSubTitle'", TextView.class);
    target.PayCouresTvPosition = Utils.findRequiredViewAsType(source, R.id.Pay_Coures_tvPosition, "field 'PayCouresTvPosition'", TextView.class);
    target.PayCouresTvName = Utils.findRequiredViewAsType(source, R.id.Pay_Coures_tvName, "field 'PayCouresTvName'", TextView.class);
    target.PayCouresCouponTvNumber = Utils.findRequiredViewAsType(source, R.id.Pay_Coures_Coupon_tvNumber, "field 'PayCouresCouponTvNumber'", TextView.class);
    target.PayCouresTimeDellorTvPrice = Utils.findRequiredViewAsType(source, R.id.Pay_Coures_TimeDellor_tvPrice, "field 'PayCouresTimeDellorTvPrice'", TextView.class);
    target.PayCouresTimeDellorTvSum = Utils.findRequiredViewAsType(source, R.id.Pay_Coures_TimeDellor_tvSum, "field 'PayCouresTimeDellorTvSum'", TextView.class);
    View view;
    // One lookup serves both the button field and its click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.Pay_Coures_btPay, "field 'PayCouresBtPay' and method 'onClick'");
    target.PayCouresBtPay = Utils.castView(view, R.id.Pay_Coures_btPay, "field 'PayCouresBtPay'", Button.class);
    btPayView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.PayCouresTimeDellorTvPayPrice = Utils.findRequiredViewAsType(source, R.id.Pay_Coures_TimeDellor_tvPayPrice, "field 'PayCouresTimeDellorTvPayPrice'", TextView.class);


    // The back view has no field on the fragment; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }


    });
    view = Utils.findRequiredView(source, R.id.Pay_Coures_Intent, "method 'onClick'");
    intentView = view;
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
    // A second unbind fails loudly instead of silently running on a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvTitle = null;
    target.PayCouresIvCoures = null;
    target.PayCouresTvTitle = null;
    target.PayCouresTvSubTitle = null;
    target.PayCouresTvPosition = null;
    target.PayCouresTvName = null;
    target.PayCouresCouponTvNumber = null;
    target.PayCouresTimeDellorTvPrice = null;
    target.PayCouresTimeDellorTvSum = null;
    target.PayCouresBtPay = null;
    target.PayCouresTimeDellorTvPayPrice = null;
    // Removing the listeners drops their references to the fragment, so the released views no
    // longer hold it.
    btPayView.setOnClickListener(null);
    btPayView = null;
    backView.setOnClickListener(null);
    backView = null;
    intentView.setOnClickListener(null);
    intentView = null;
  }
}
