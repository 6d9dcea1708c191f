/*
 * Looks up the three views by id in the source view and assigns them to the fragment's fields.
 * unbind nulls those fields and drops the target, so a second unbind throws.
 */
package qd.edu.com.jjdx.live.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qd.edu.com.jjdx.R;

public class mCouseFragment_ViewBinding<T extends mCouseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public mCouseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rcNubmer = Utils.findRequiredViewAsType(source, R.id.rcNubmer, "field 'rcNubmer'", RecyclerView.class);
    target.tvCouressTime = Utils.findRequiredViewAsType(source, R.id.tvCouressTime, "field 'tvCouressTime'", TextView.class);
    target.rcCouresList = Utils.findRequiredViewAsType(source, R.id.rcCouresList, "field 'rcCouresList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against repeated unbinding; each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcNubmer = null;
    target.tvCouressTime = null;
    target.rcCouresList = null;

    this.target = null;
  }
}
