/*
 * Binds AcativityPayFragment's six view fields to views looked up by id and routes clicks on back
 * and Pay to its onClick through debouncing listeners. The check boxes get no listener here,
 * because the fragment attaches its own in initUI. unbind nulls every field, detaches both click
 * listeners and then clears target, so a second unbind throws IllegalStateException.
 */
package qd.edu.com.jjdx.live.find;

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

public class AcativityPayFragment_ViewBinding<T extends AcativityPayFragment> implements Unbinder {
  protected T target;

  private View backView;

  /**
   * Saved so unbind can detach the Pay button's listener.
   */
  private View payView;

  @UiThread
  public AcativityPayFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, so the layout must contain every one of these ids.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.WeChatPay = Utils.findRequiredViewAsType(source, R.id.WeChatPay, "field 'WeChatPay'", CheckBox.class);
    target.AliPay = Utils.findRequiredViewAsType(source, R.id.AliPay, "field 'AliPay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.Pay, "field 'Pay' and method 'onClick'");
    target.Pay = Utils.castView(view, R.id.Pay, "field 'Pay'", Button.class);
    payView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.back = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.WeChatPay = null;
    target.AliPay = null;
    target.Pay = null;

    backView.setOnClickListener(null);
    backView = null;
    payView.setOnClickListener(null);
    payView = null;

    // Cleared last, so the null check at the top of unbind rejects any later call.
    this.target = null;
  }
}
