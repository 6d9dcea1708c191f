/*
 * Connects InteractionItemFragment's four view fields to the inflated layout and routes taps on
 * the send button to its onClick. unbind clears the fields and the listener and may run only once.
 */
package qd.edu.com.jjdx.live.fragment_item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.util.MyEditText;

public class InteractionItemFragment_ViewBinding<T extends InteractionItemFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the send button so unbind can remove its click listener.
   */
  private View view2131297098;

  @UiThread
  public InteractionItemFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view2131297098 = view;
    // The debouncing listener drops rapid repeated taps, so a double tap leads to one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etSend = Utils.findRequiredViewAsType(source, R.id.et_send, "field 'etSend'", MyEditText.class);
    target.rcInteraction = Utils.findRequiredViewAsType(source, R.id.rc_interaction, "field 'rcInteraction'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSend = null;
    target.etSend = null;
    target.rcInteraction = null;
    target.pullToRefresh = null;

    view2131297098.setOnClickListener(null);
    view2131297098 = null;

    this.target = null;
  }
}
