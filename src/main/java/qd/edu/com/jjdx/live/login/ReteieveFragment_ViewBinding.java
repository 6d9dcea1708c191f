/*
 * Connects ReteieveFragment's annotated fields to views in the source layout and routes clicks on
 * the back, get-code, submit, eye and eyes views to the fragment's onClick. Each lookup requires
 * the id to exist and the view to have the expected type. The five clickable views are kept so
 * unbind can remove their listeners. unbind sets every bound field to null and then drops the
 * target, so a second call throws.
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

public class ReteieveFragment_ViewBinding<T extends ReteieveFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach its listener; the other four click-view fields serve the same
   * purpose.
   */
  private View backClickView;

  private View btGetCodeClickView;

  private View btnNextClickView;

  private View eyeClickView;

  private View eyesClickView;

  @UiThread
  public ReteieveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backClickView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etPasswords = Utils.findRequiredViewAsType(source, R.id.etPasswords, "field 'etPasswords'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btGetCode, "field 'btGetCode' and method 'onClick'");
    target.btGetCode = Utils.castView(view, R.id.btGetCode, "field 'btGetCode'", TextView.class);
    btGetCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The icon buttons get no listener here; the visibility toggles are wired to the eye and eyes
    // containers.
    target.btnEye = Utils.findRequiredViewAsType(source, R.id.btn_eye, "field 'btnEye'", Button.class);
    target.btnEyes = Utils.findRequiredViewAsType(source, R.id.btn_eyes, "field 'btnEyes'", Button.class);
    target.btnHiddEye = Utils.findRequiredViewAsType(source, R.id.btn_hidd_eye, "field 'btnHiddEye'", Button.class);
    view = Utils.findRequiredView(source, R.id.eye, "field 'eye' and method 'onClick'");
    target.eye = Utils.castView(view, R.id.eye, "field 'eye'", RelativeLayout.class);
    eyeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnHiddEyes = Utils.findRequiredViewAsType(source, R.id.btn_hidd_eyes, "field 'btnHiddEyes'", Button.class);
    view = Utils.findRequiredView(source, R.id.eyes, "field 'eyes' and method 'onClick'");
    target.eyes = Utils.castView(view, R.id.eyes, "field 'eyes'", RelativeLayout.class);
    eyesClickView = view;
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
    // Reading into a local before the null check makes a repeated unbind throw instead of silently
    // doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.etPassword = null;
    target.etPasswords = null;
    target.btGetCode = null;
    target.btnNext = null;
    target.btnEye = null;
    target.btnEyes = null;
    target.btnHiddEye = null;
    target.eye = null;
    target.btnHiddEyes = null;
    target.eyes = null;

    // Clearing each listener stops the views from holding the fragment through their click
    // closures.
    backClickView.setOnClickListener(null);
    backClickView = null;
    btGetCodeClickView.setOnClickListener(null);
    btGetCodeClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
    eyeClickView.setOnClickListener(null);
    eyeClickView = null;
    eyesClickView.setOnClickListener(null);
    eyesClickView = null;

    // Dropping the target last is what marks these bindings as cleared.
    this.target = null;
  }
}
