/*
 * Copies the views of an invite-code layout into an InvitedFragment's fields and later clears
 * them. The constructor finds each required view by id, casts it into the target's field and, for
 * the back control and the verification button, keeps the view and attaches a debouncing listener
 * that passes taps to the target's onClick. unbind must follow one binding: it nulls the fields,
 * detaches both listeners and drops the target, and a second call throws.
 */
package qd.edu.com.jjdx.live.mine;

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

public class InvitedFragment_ViewBinding<T extends InvitedFragment> implements Unbinder {
  protected T target;

  /**
   * These two view fields exist only so unbind can remove the click listeners attached here.
   */
  private View view2131296351;

  private View view2131296387;

  @UiThread
  public InvitedFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view id that is absent from the layout makes the lookup throw, with a message naming the
    // field and method.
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
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.etInvite = Utils.findRequiredViewAsType(source, R.id.etInvite, "field 'etInvite'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnVerfication, "field 'btnVerfication' and method 'onClick'");
    target.btnVerfication = Utils.castView(view, R.id.btnVerfication, "field 'btnVerfication'", Button.class);
    view2131296387 = view;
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
    // A null target means unbind already ran, so a repeated call stops here before touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.etInvite = null;
    target.btnVerfication = null;

    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;

    this.target = null;
  }
}
