/*
 * Connects a TimeDollarPayFragment to its inflated layout. The constructor looks up each required
 * view by id and stores it in the fragment's fields. It also sends clicks on the back view and the
 * Pay button to the fragment's onClick. unbind reverses this by clearing every field and both
 * listeners, and it may run only once per binding.
 */
package qd.edu.com.jjdx.live.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qd.edu.com.jjdx.R;

public class TimeDollarPayFragment_ViewBinding<T extends TimeDollarPayFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so that unbind can remove the click listener, which captures target.
   */
  private View view2131296351;

  /**
   * Does the same for the Pay button.
   */
  private View view2131296283;

  @UiThread
  public TimeDollarPayFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error thrown when the id is missing or the view has the
    // wrong type. A layout without this view therefore fails here during binding, not later on
    // first use.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131296351 = view;
    // DebouncingOnClickListener drops further clicks until the previous one has been handled, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.WeChatPay = Utils.findRequiredViewAsType(source, R.id.WeChatPay, "field 'WeChatPay'", CheckBox.class);
    target.AliPay = Utils.findRequiredViewAsType(source, R.id.AliPay, "field 'AliPay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.Pay, "field 'Pay' and method 'onClick'");
    target.Pay = Utils.castView(view, R.id.Pay, "field 'Pay'", Button.class);
    view2131296283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCouresName = Utils.findRequiredViewAsType(source, R.id.tvCouresName, "field 'tvCouresName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvPayInfo = Utils.findRequiredViewAsType(source, R.id.tvPayInfo, "field 'tvPayInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first call, so a second unbind throws here; the owner
    // must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.WeChatPay = null;
    target.AliPay = null;
    target.Pay = null;
    target.tvCouresName = null;
    target.tvTime = null;
    target.tvPayInfo = null;

    // Listeners are removed before the view references are dropped. The anonymous listeners
    // capture target and would otherwise keep the fragment reachable from the views.
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296283.setOnClickListener(null);
    view2131296283 = null;

    this.target = null;
  }
}
