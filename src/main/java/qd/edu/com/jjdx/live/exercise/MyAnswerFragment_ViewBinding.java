/*
 * Connects MyAnswerFragment's annotated fields to views found by id in the inflated layout and
 * routes clicks on back and ivRight to its onClick. The constructor requires each view to exist
 * and to have the declared type; unbind undoes every step and may run only once.
 */
package qd.edu.com.jjdx.live.exercise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qd.edu.com.jjdx.R;

public class MyAnswerFragment_ViewBinding<T extends MyAnswerFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener set on the back view.
   */
  private View backView;

  private View ivRightView;

  @UiThread
  public MyAnswerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // The debouncing listener ignores further taps until the current click has been dispatched, so
    // a fast double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", TextView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etContext = Utils.findRequiredViewAsType(source, R.id.etContext, "field 'etContext'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of writing to
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.back = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.etTitle = null;
    target.etContext = null;

    // Listeners are removed through the saved views, because the matching fields on target were
    // already set to null above.
    backView.setOnClickListener(null);
    backView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;

    this.target = null;
  }
}
