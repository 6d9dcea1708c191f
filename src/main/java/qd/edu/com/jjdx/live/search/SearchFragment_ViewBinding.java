/*
 * Connects SearchFragment's view fields to the views in its inflated layout and routes clicks on
 * delete, eye, ivLeft, etKey and tvRight to onViewClicked. Each clicked view is kept so that
 * unbind can detach its listener. The constructor fails through Utils.findRequiredView if any of
 * these ids is missing from the layout. unbind reverses all of this and may run only once per
 * binding.
 */
package qd.edu.com.jjdx.live.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qd.edu.com.jjdx.R;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Keeps each clickable view found in the constructor, so unbind can still remove its listener
   * after the target's fields are nulled.
   */
  private View view2131296466;

  private View view2131296505;

  private View view2131296599;

  private View view2131296490;

  private View view2131297040;

  @UiThread
  public SearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    view2131296466 = view;
    // DebouncingOnClickListener drops rapid repeat clicks; each of the five listeners forwards the
    // view to the same onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eye, "field 'eye' and method 'onViewClicked'");
    target.eye = Utils.castView(view, R.id.eye, "field 'eye'", ImageView.class);
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etKey, "field 'etKey' and method 'onViewClicked'");
    target.etKey = Utils.castView(view, R.id.etKey, "field 'etKey'", EditText.class);
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    view2131297040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a click handler, so unbind only clears this field.
    target.gvHistorySearch = Utils.findRequiredViewAsType(source, R.id.gvHistorySearch, "field 'gvHistorySearch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, because every field would already be null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.delete = null;
    target.eye = null;
    target.ivLeft = null;
    target.etKey = null;
    target.tvRight = null;
    target.gvHistorySearch = null;

    // Removing the listeners stops these views from holding the fragment through them.
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;

    this.target = null;
  }
}
