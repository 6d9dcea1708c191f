/*
 * Wires SetpswFragment's ten view fields. The constructor finds and casts each required view by
 * id. Five clickable views get a debounced listener that calls target.onClick, which then switches
 * on the view id. Their views are also kept in private fields. unbind nulls every target field,
 * detaches the five listeners and clears the target, and throws if called again.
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

public class SetpswFragment_ViewBinding<T extends SetpswFragment> implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  protected T target;

  /**
   * The clickable views are stored apart from the target fields so unbind can still reach them to
   * remove their listeners.
   */
  private View btnNextClickView;

  private View btnEyeClickView;

  private View btnEyesClickView;

  private View backClickView;

  private View btnLookClickView;

  @UiThread
  public SetpswFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are found and cast in one call; a missing id throws with the
    // given description.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etPasswords = Utils.findRequiredViewAsType(source, R.id.etPasswords, "field 'etPasswords'", EditText.class);
    // For clickable views the lookup and cast are separate steps, so the same View can be stored
    // for unbind and get the listener.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    // All five listeners forward to the same onClick, so adding a clickable view also needs a case
    // in its switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_eye, "field 'btnEye' and method 'onClick'");
    target.btnEye = Utils.castView(view, R.id.btn_eye, "field 'btnEye'", Button.class);
    btnEyeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_eyes, "field 'btnEyes' and method 'onClick'");
    target.btnEyes = Utils.castView(view, R.id.btn_eyes, "field 'btnEyes'", Button.class);
    btnEyesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etOfter has no click handler and is bound the same way as the other EditTexts.
    target.etOfter = Utils.findRequiredViewAsType(source, R.id.etOfter, "field 'etOfter'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_look, "field 'btnLook' and method 'onClick'");
    target.btnLook = Utils.castView(view, R.id.btn_look, "field 'btnLook'", Button.class);
    btnLookClickView = view;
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
    // Guards against a second unbind, which would otherwise fail on the already-nulled click
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.etPassword = null;
    target.etPasswords = null;
    target.btnNext = null;
    target.btnEye = null;
    target.btnEyes = null;
    target.back = null;
    target.etOfter = null;
    target.btnLook = null;

    // Removing the listeners drops their references to the fragment from views that may outlive
    // this binding.
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
    btnEyeClickView.setOnClickListener(null);
    btnEyeClickView = null;
    btnEyesClickView.setOnClickListener(null);
    btnEyesClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    btnLookClickView.setOnClickListener(null);
    btnLookClickView = null;

    // Cleared last so the guard at the top catches any later call.
    this.target = null;
  }
}
