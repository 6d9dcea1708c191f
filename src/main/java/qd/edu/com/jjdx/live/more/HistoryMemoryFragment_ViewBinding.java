/*
 * Attaches a HistoryMemoryFragment's view fields to views found in a source view tree, and sends
 * clicks on back, tvEdit, all and delete to the fragment's onClick. The constructor looks up each
 * view by id, casts it to the field's type and stores it on the target. The four clickable views
 * are also kept in private fields so unbind can later detach their listeners. unbind clears every
 * field and then target, so it can run only once per binding; a second call throws
 * IllegalStateException.
 */
package qd.edu.com.jjdx.live.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import qd.edu.com.jjdx.R;

public class HistoryMemoryFragment_ViewBinding<T extends HistoryMemoryFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value is what marks the
   * bindings as cleared.
   */
  protected T target;

  /**
   * Holds the back view so unbind can remove its listener; the next three fields do the same for
   * tvEdit, all and delete.
   */
  private View view2131296351;

  private View view2131296988;

  private View view2131296345;

  private View view2131296466;

  @UiThread
  public HistoryMemoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source and puts the description text in
    // its message, so a layout lacking any of these views fails here at bind time.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131296351 = view;
    // The debouncing listener drops rapid repeat clicks and passes the rest to doClick, which
    // calls the fragment's single onClick for every bound button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that need no listener are looked up and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    view2131296988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcHistoryMemory = Utils.findRequiredViewAsType(source, R.id.rcHistoryMemory, "field 'rcHistoryMemory'", RecyclerView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", LinearLayout.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", SmartRefreshLayout.class);
    target.cVisibility = Utils.findRequiredViewAsType(source, R.id.cVisibility, "field 'cVisibility'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onClick'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", Button.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", Button.class);
    view2131296466 = view;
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
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.back = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.rcHistoryMemory = null;
    target.ivLeft = null;
    target.edit = null;
    target.pullToRefresh = null;
    target.cVisibility = null;
    target.all = null;
    target.delete = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // holds target; if they stayed attached, the views would keep the fragment reachable after
    // unbind.
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;

    this.target = null;
  }
}
