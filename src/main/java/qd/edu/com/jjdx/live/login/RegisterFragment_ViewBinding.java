/*
 * Connects RegisterFragment's fields to views from the inflated layout and routes clicks on six of
 * them to the fragment's onClick. The constructor looks each view up by id, assigns it to the
 * fragment, and for clickable ones installs a listener and keeps the view in a field. unbind later
 * uses those fields to detach the listeners and nulls every fragment field, so it can run only
 * once per binding.
 */
package qd.edu.com.jjdx.live.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qd.edu.com.jjdx.R;

public class RegisterFragment_ViewBinding<T extends RegisterFragment> implements Unbinder {
  /**
   * Held until unbind, which sets it to null; a second unbind sees null and throws.
   */
  protected T target;

  private View btnGetView;

  private View txAgreementView;

  private View btnRegisterView;

  private View backView;

  private View tvBackView;

  private View eyeView;

  /**
   * Must run on the UI thread; every lookup is required, so a missing id or a view of the wrong
   * type throws instead of leaving a field null.
   */
  @UiThread
  public RegisterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etUser = Utils.findRequiredViewAsType(source, R.id.etUser, "field 'etUser'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    // Looked up as a plain View first because the same view both fills the field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btnGet, "field 'btnGet' and method 'onClick'");
    target.btnGet = Utils.castView(view, R.id.btnGet, "field 'btnGet'", TextView.class);
    btnGetView = view;
    // The debouncing listener drops a second click arriving before the first has been handled, so
    // one tap cannot fire the get-code request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txAgreement, "field 'txAgreement' and method 'onClick'");
    target.txAgreement = Utils.castView(view, R.id.txAgreement, "field 'txAgreement'", TextView.class);
    txAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two eye buttons get no listener; visibility toggling is driven by clicks on their
    // container, eye.
    target.btnEye = Utils.findRequiredViewAsType(source, R.id.btn_eye, "field 'btnEye'", Button.class);
    target.btnHiddEye = Utils.findRequiredViewAsType(source, R.id.btn_hidd_eye, "field 'btnHiddEye'", Button.class);
    view = Utils.findRequiredView(source, R.id.eye, "field 'eye' and method 'onClick'");
    target.eye = Utils.castView(view, R.id.eye, "field 'eye'", RelativeLayout.class);
    eyeView = view;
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
    // Reading the target once and checking it makes a repeated unbind fail loudly rather than
    // dereference cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etPhone = null;
    target.etUser = null;
    target.etPassword = null;
    target.etCode = null;
    target.btnGet = null;
    target.txAgreement = null;
    target.btnRegister = null;
    target.back = null;
    target.tvBack = null;
    target.btnEye = null;
    target.btnHiddEye = null;
    target.eye = null;

    // Listeners are removed so the views no longer hold a reference to the fragment through the
    // anonymous listener classes.
    btnGetView.setOnClickListener(null);
    btnGetView = null;
    txAgreementView.setOnClickListener(null);
    txAgreementView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    eyeView.setOnClickListener(null);
    eyeView = null;

    this.target = null;
  }
}
