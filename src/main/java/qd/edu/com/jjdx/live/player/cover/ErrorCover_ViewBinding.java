/*
 * Binds the error message text and retry button of an ErrorCover layout to the target's fields and
 * sends debounced retry clicks to onViewClick. unbind clears both fields, detaches the retry
 * listener and drops the target; a second call throws IllegalStateException.
 */
package qd.edu.com.jjdx.live.player.cover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qd.edu.com.jjdx.R;

public class ErrorCover_ViewBinding<T extends ErrorCover> implements Unbinder {
  protected T target;

  /**
   * Keeps the retry view so unbind can remove its click listener.
   */
  private View view2131297095;

  @UiThread
  public ErrorCover_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'mInfo'", TextView.class);
    // Throws if tv_retry is missing under source; castView below throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'mRetry' and method 'onViewClick'");
    target.mRetry = Utils.castView(view, R.id.tv_retry, "field 'mRetry'", TextView.class);
    view2131297095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInfo = null;
    target.mRetry = null;

    view2131297095.setOnClickListener(null);
    view2131297095 = null;

    this.target = null;
  }
}
