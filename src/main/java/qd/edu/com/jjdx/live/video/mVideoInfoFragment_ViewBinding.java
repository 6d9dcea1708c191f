/*
 * Binds mVideoInfoFragment's view fields by id and sends clicks on its three discussion text views
 * to the fragment's onClick; unbind undoes both. The three clickable views are also kept in
 * private fields, so unbind can remove their listeners after it has cleared the fragment's own
 * fields.
 */
package qd.edu.com.jjdx.live.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qd.edu.com.jjdx.R;

public class mVideoInfoFragment_ViewBinding<T extends mVideoInfoFragment> implements Unbinder {
  protected T target;

  private View tvNoWriteDiscussView;

  private View tvWriteDiscussView;

  private View tvAllDiscussView;

  @UiThread
  public mVideoInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.webBase = Utils.findRequiredViewAsType(source, R.id.web_base, "field 'webBase'", WebView.class);
    View view;
    // findRequiredView throws if the id is missing, with a message that names both the field and
    // onClick; the view is then cast and stored on the fragment.
    view = Utils.findRequiredView(source, R.id.tvNoWriteDiscuss, "field 'tvNoWriteDiscuss' and method 'onClick'");
    target.tvNoWriteDiscuss = Utils.castView(view, R.id.tvNoWriteDiscuss, "field 'tvNoWriteDiscuss'", TextView.class);
    tvNoWriteDiscussView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llNoDiscuss = Utils.findRequiredViewAsType(source, R.id.ll_no_Discuss, "field 'llNoDiscuss'", LinearLayout.class);
    target.rcDiscuss = Utils.findRequiredViewAsType(source, R.id.rcDiscuss, "field 'rcDiscuss'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvWriteDiscuss, "field 'tvWriteDiscuss' and method 'onClick'");
    target.tvWriteDiscuss = Utils.castView(view, R.id.tvWriteDiscuss, "field 'tvWriteDiscuss'", TextView.class);
    tvWriteDiscussView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAllDiscuss, "field 'tvAllDiscuss' and method 'onClick'");
    target.tvAllDiscuss = Utils.castView(view, R.id.tvAllDiscuss, "field 'tvAllDiscuss'", TextView.class);
    tvAllDiscussView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llDiscuss = Utils.findRequiredViewAsType(source, R.id.ll_Discuss, "field 'llDiscuss'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: after the first one, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webBase = null;
    target.tvNoWriteDiscuss = null;
    target.llNoDiscuss = null;
    target.rcDiscuss = null;
    target.tvWriteDiscuss = null;
    target.tvAllDiscuss = null;
    target.llDiscuss = null;

    // Removing the listeners stops a later click on a still-attached view from calling onClick on
    // a fragment whose view fields are now null.
    tvNoWriteDiscussView.setOnClickListener(null);
    tvNoWriteDiscussView = null;
    tvWriteDiscussView.setOnClickListener(null);
    tvWriteDiscussView = null;
    tvAllDiscussView.setOnClickListener(null);
    tvAllDiscussView = null;
  }
}
