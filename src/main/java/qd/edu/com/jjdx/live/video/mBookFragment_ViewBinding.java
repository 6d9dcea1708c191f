/*
 * Is the ButterKnife binding for mBookFragment: it sets the fragment's rcBook RecyclerView from
 * the source view when constructed, and sets it back to null in unbind.
 */
package qd.edu.com.jjdx.live.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qd.edu.com.jjdx.R;

public class mBookFragment_ViewBinding<T extends mBookFragment> implements Unbinder {
  protected T target;

  @UiThread
  public mBookFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The view with id rcBook must exist and be a RecyclerView, or findRequiredViewAsType throws.
    target.rcBook = Utils.findRequiredViewAsType(source, R.id.rcBook, "field 'rcBook'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Since target is nulled after the first unbind, a second unbind throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcBook = null;
  }
}
