/*
 * Connects LoginFragment's annotated fields and its onClick method to the views of an inflated
 * layout. The constructor looks up each id, casts the view into the matching field and, for
 * clickable views, installs a debouncing listener that forwards to onClick. Each clickable view is
 * also kept in a private field so unbind can remove its listener, including ivLeft and ivWeibo,
 * which have no field in the fragment. unbind clears the fields, the listeners and the target, in
 * that order.
 */
package qd.edu.com.jjdx.live.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qd.edu.com.jjdx.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  /**
   * Becomes null after unbind; that is how a second unbind call is detected.
   */
  protected T target;

  private View tvLoginView;

  private View tvRightView;

  private View txAgreementView;

  private View btnLoginView;

  private View tvForgetPwdView;

  private View ivWeixinView;

  private View eyeView;

  private View ivLeftView;

  private View ivWeiboView;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // DebouncingOnClickListener blocks further clicks on all debounced views until a posted
    // re-enable runs. A rapid double tap on login therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txAgreement, "field 'txAgreement' and method 'onClick'");
    target.txAgreement = Utils.castView(view, R.id.txAgreement, "field 'txAgreement'", TextView.class);
    txAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = Utils.castView(view, R.id.tvForgetPwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWeixin, "field 'ivWeixin' and method 'onClick'");
    target.ivWeixin = Utils.castView(view, R.id.ivWeixin, "field 'ivWeixin'", ImageView.class);
    ivWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two eye buttons are fields only. Taps on them are handled by the surrounding eye layout,
    // which gets the listener.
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
    // ivLeft and ivWeibo have no field in the fragment, so only their listener is set and the view
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWeibo, "method 'onClick'");
    ivWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the destroyed view tree.
    target.tvTitle = null;
    target.tvLogin = null;
    target.tvRight = null;
    target.etUsername = null;
    target.txAgreement = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvForgetPwd = null;
    target.ivWeixin = null;
    target.btnEye = null;
    target.btnHiddEye = null;
    target.eye = null;

    // Each listener is removed so the views no longer call back into the fragment after unbinding.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    txAgreementView.setOnClickListener(null);
    txAgreementView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    ivWeixinView.setOnClickListener(null);
    ivWeixinView = null;
    eyeView.setOnClickListener(null);
    eyeView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivWeiboView.setOnClickListener(null);
    ivWeiboView = null;

    this.target = null;
  }
}
