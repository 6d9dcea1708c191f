/*
 * Binds the search-result fragment's layout views into its fields and routes clicks on five of
 * them to the fragment's single onClick method. The constructor looks up each view by id in the
 * source hierarchy, casts it and stores it on the target. unbind later nulls those fields and
 * detaches the listeners. A binding is built for one inflated view tree and can be unbound only
 * once, because a second unbind throws.
 */
package qd.edu.com.jjdx.live.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import qd.edu.com.jjdx.R;

public class SearchResultFragment_ViewBinding<T extends SearchResultFragment> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as released, which makes any later unbind
   * fail.
   */
  protected T target;

  /**
   * Views that carry click listeners are kept in their own fields so unbind can remove the
   * listeners, each of which captures target.
   */
  private View ivLeftView;

  private View eyeView;

  private View etKeyView;

  private View tvRightView;

  private View deleteView;

  /**
   * Any missing id or view of the wrong type throws at once, so the inflated layout must contain
   * every id listed here with the expected type.
   */
  @UiThread
  public SearchResultFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops a click that arrives before the main thread has processed the
    // one just handled, so a fast double tap reaches onClick once; onClick must tell the five
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eye, "field 'eye' and method 'onClick'");
    target.eye = Utils.castView(view, R.id.eye, "field 'eye'", ImageView.class);
    eyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etKey, "field 'etKey' and method 'onClick'");
    target.etKey = Utils.castView(view, R.id.etKey, "field 'etKey'", EditText.class);
    etKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are fetched and cast in one step, and no reference to them is
    // kept for unbind.
    target.rcSearchResult = Utils.findRequiredViewAsType(source, R.id.rcSearchResult, "field 'rcSearchResult'", RecyclerView.class);
    target.pullToRefreshs = Utils.findRequiredViewAsType(source, R.id.pull_to_refreshs, "field 'pullToRefreshs'", SmartRefreshLayout.class);
    target.gvHotSearch = Utils.findRequiredViewAsType(source, R.id.gvHotSearch, "field 'gvHotSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvHistorySearch = Utils.findRequiredViewAsType(source, R.id.gvHistorySearch, "field 'gvHistorySearch'", RecyclerView.class);
    target.llShow = Utils.findRequiredViewAsType(source, R.id.llShow, "field 'llShow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, when the listener view fields below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.eye = null;
    target.etKey = null;
    target.tvRight = null;
    target.rcSearchResult = null;
    target.pullToRefreshs = null;
    target.gvHotSearch = null;
    target.delete = null;
    target.gvHistorySearch = null;
    target.llShow = null;

    // Removing each listener breaks the path from the view back to the fragment, so a view that is
    // still held elsewhere does not keep the fragment alive.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    eyeView.setOnClickListener(null);
    eyeView = null;
    etKeyView.setOnClickListener(null);
    etKeyView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    // Cleared last so the state check above fails on any later call.
    this.target = null;
  }
}
