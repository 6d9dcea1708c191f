/*
 * Wires SecretLoginFragment's views to its fields. The constructor looks up each required view by
 * id, casts it, and stores it in the target. Four clickable views also get a debounced listener
 * that forwards to target.onClick. unbind reverses all of this, nulling the fields and listeners,
 * and may run only once per construction.
 */
package qd.edu.com.jjdx.live.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qd.edu.com.jjdx.R;

public class SecretLoginFragment_ViewBinding<T extends SecretLoginFragment> implements Unbinder {
  /**
   * Held until unbind; null marks bindings that are already cleared.
   */
  protected T target;

  /**
   * Click views are kept apart from the target fields, so unbind can still detach their listeners
   * after the target fields are nulled.
   */
  private View backClickView;

  private View btnGetClickView;

  private View txAgreementClickView;

  private View btnVerificationClickView;

  @UiThread
  public SecretLoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so the error raised for a
    // missing id says what needed it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backClickView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding, which lowers the
    // chance that one double tap sends two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which looks up and casts in one
    // step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnGet, "field 'btnGet' and method 'onClick'");
    target.btnGet = Utils.castView(view, R.id.btnGet, "field 'btnGet'", TextView.class);
    btnGetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Layout id LLas binds to the field LLa.
    target.LLa = Utils.findRequiredViewAsType(source, R.id.LLas, "field 'LLa'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txAgreement, "field 'txAgreement' and method 'onClick'");
    target.txAgreement = Utils.castView(view, R.id.txAgreement, "field 'txAgreement'", TextView.class);
    txAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVerification, "field 'btnVerification' and method 'onClick'");
    target.btnVerification = Utils.castView(view, R.id.btnVerification, "field 'btnVerification'", Button.class);
    btnVerificationClickView = view;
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
    // A second unbind fails here instead of throwing NullPointerException on the listener views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnGet = null;
    target.LLa = null;
    target.txAgreement = null;
    target.btnVerification = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    btnGetClickView.setOnClickListener(null);
    btnGetClickView = null;
    txAgreementClickView.setOnClickListener(null);
    txAgreementClickView = null;
    btnVerificationClickView.setOnClickListener(null);
    btnVerificationClickView = null;

    // Cleared last, so the guard above catches any later unbind call.
    this.target = null;
  }
}
