/*
 * Binds HotPracticeFragment's back button, title and list view from a root view, and releases them
 * again. The constructor requires each id to exist with the expected type, fills the fragment's
 * fields and gives the back view a debouncing listener that calls onClick. unbind is allowed once:
 * it clears the three fields, removes the listener and drops the target, and a second call throws.
 */
package qd.edu.com.jjdx.live.exercise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qd.edu.com.jjdx.R;

public class HotPracticeFragment_ViewBinding<T extends HotPracticeFragment> implements Unbinder {

  protected T target;

  private View backView;

  @UiThread
  public HotPracticeFragment_ViewBinding(final T target, View source) {
    super();

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    // Kept only so unbind can remove its listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);

    target.rcHotPractice = Utils.findRequiredViewAsType(source, R.id.rcHotPractice, "field 'rcHotPractice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.tvTitle = null;
    target.rcHotPractice = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
