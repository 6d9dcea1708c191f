/*
 * Connects a ThirdRegisterFragment to its inflated layout. The constructor looks up each bound
 * view by id, stores it in the matching fragment field, and routes clicks on the back, get-code
 * and next views to the fragment's onClick. The three clickable views are also kept here so that
 * unbind can remove their listeners before clearing every field and the target.
 */
package qd.edu.com.jjdx.live.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qd.edu.com.jjdx.R;

public class ThirdRegisterFragment_ViewBinding<T extends ThirdRegisterFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the back view only so that unbind can detach its listener.
   */
  private View view2131296351;

  private View view2131296382;

  private View view2131296385;

  @UiThread
  public ThirdRegisterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131296351 = view;
    // The debouncing listener filters rapid repeated clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'btGetCode' and method 'onClick'");
    target.btGetCode = Utils.castView(view, R.id.btnGetCode, "field 'btGetCode'", TextView.class);
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Can run only once: a second call finds target already null and throws. After it, the
   * fragment's view fields are null, which the etCode check in onGetcod's callback relies on.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.btGetCode = null;
    target.btnNext = null;

    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;

    this.target = null;
  }
}
