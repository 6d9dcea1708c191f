/*
 * Connects NicknameFragment's annotated fields and its onClick handler to the widgets of an
 * inflated view. The constructor looks up each required view by id, assigns it to the fragment,
 * and gives the back and right-hand buttons listeners that forward to onClick. unbind reverses all
 * of this and can run only once.
 */
package qd.edu.com.jjdx.live.mine.editfragment;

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

public class NicknameFragment_ViewBinding<T extends NicknameFragment> implements Unbinder {
  protected T target;

  private View backClickView;

  private View ivRightClickView;

  @UiThread
  public NicknameFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click source, so it is found once, then cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backClickView = view;
    // DebouncingOnClickListener drops further taps until the main thread re-enables it, which
    // limits duplicate save requests from rapid clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etNickname'", EditText.class);
    // ivRight has no field in the fragment; only its click is wired.
    view = Utils.findRequiredView(source, R.id.ivRight, "method 'onClick'");
    ivRightClickView = view;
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
    // A null target means unbind already ran, so a second call fails here before touching the
    // listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.tvTitle = null;
    target.etNickname = null;

    // Removing the listeners drops their references to the fragment.
    backClickView.setOnClickListener(null);
    backClickView = null;
    ivRightClickView.setOnClickListener(null);
    ivRightClickView = null;

    this.target = null;
  }
}
