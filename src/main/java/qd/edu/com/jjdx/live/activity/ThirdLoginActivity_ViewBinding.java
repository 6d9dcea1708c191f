/*
 * Binds the activity's activityContent FrameLayout from the given root view and clears it again on
 * unbind. unbind may run only once per binding.
 */
package qd.edu.com.jjdx.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qd.edu.com.jjdx.R;

public class ThirdLoginActivity_ViewBinding<T extends ThirdLoginActivity> implements Unbinder {

  protected T target;

  @UiThread
  public ThirdLoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is not found under source or the view is not a FrameLayout; the quoted
    // field name appears in the message.
    target.activityContent = Utils.findRequiredViewAsType(source, R.id.activityContent, "field 'activityContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityContent = null;

    this.target = null;
  }
}
