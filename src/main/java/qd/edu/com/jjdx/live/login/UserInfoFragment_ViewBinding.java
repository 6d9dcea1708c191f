/*
 * Connects a UserInfoFragment to its layout. It looks up the skip view, the five text fields and
 * the Continue button by id, assigns them to the fragment's fields and routes clicks on the skip
 * view and Continue to its onClick. unbind removes those two listeners and clears every field, so
 * the fragment holds no views after its view is destroyed.
 */
package qd.edu.com.jjdx.live.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qd.edu.com.jjdx.R;

public class UserInfoFragment_ViewBinding<T extends UserInfoFragment> implements Unbinder {
  protected T target;

  private View view2131296606;

  private View view2131296378;

  @UiThread
  public UserInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", TextView.class);
    view2131296606 = view;
    // Debouncing filters rapid repeated clicks; each click that gets through to Continue queues
    // its own save task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.etPosition, "field 'etPosition'", EditText.class);
    target.etLike = Utils.findRequiredViewAsType(source, R.id.etLike, "field 'etLike'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.etCompany, "field 'etCompany'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onClick'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws because target has already been cleared; UserInfoFragment.onDestroyView
   * calls it once for each bound view.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRight = null;
    target.etUsername = null;
    target.etCity = null;
    target.etPosition = null;
    target.etLike = null;
    target.etCompany = null;
    target.btnContinue = null;

    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;

    this.target = null;
  }
}
