/*
 * Binds EvaluationFragment's view fields to its layout and sends clicks on the back view and the
 * submit view to the fragment's single onClick, which tells them apart by view id. unbind reverses
 * each step and then drops the target, so any unbind after the first throws.
 */
package qd.edu.com.jjdx.live.fragment_item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.util.MyEditText;

public class EvaluationFragment_ViewBinding<T extends EvaluationFragment> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131296351;

  private View view2131297055;

  @UiThread
  public EvaluationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.tvFraction = Utils.findRequiredViewAsType(source, R.id.tvFraction, "field 'tvFraction'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", MyEditText.class);
    // tvSubmit is looked up untyped, cast into its field, kept for unbind, and then given the same
    // debounced listener as back.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    view2131297055 = view;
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
    // A null target shows that this binding was already cleared, so a repeat unbind fails here
    // before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.tvTitle = null;
    target.ratingbar = null;
    target.tvFraction = null;
    target.etComment = null;
    target.tvSubmit = null;

    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    // Removing the listener stops later taps on a retained view from reaching a fragment whose
    // fields are already null.
    view2131297055.setOnClickListener(null);
    view2131297055 = null;

    this.target = null;
  }
}
