/*
 * Connects FindItemFragment to its layout. The constructor looks up each view in source by id and
 * casts it into the fragment's field. For share, the follow area, the pay button and back, it also
 * attaches a debouncing listener that forwards the click to the fragment's onClick. Those four
 * views are kept so that unbind can detach their listeners; unbind then nulls every field and the
 * target, and a second call throws.
 */
package qd.edu.com.jjdx.live.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qd.edu.com.jjdx.R;

public class FindItemFragment_ViewBinding<T extends FindItemFragment> implements Unbinder {
  /**
   * Becomes null after unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  private View ivShareView;

  private View clicksView;

  private View btnVocationView;

  /**
   * Back has a click method but no field in the fragment, so this reference exists only so that
   * unbind can remove its listener.
   */
  private View backView;

  @UiThread
  public FindItemFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws, with the quoted field description in its message, when the id is absent
    // from source or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Looking up and casting in separate steps lets the same view both fill the field and receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", RelativeLayout.class);
    ivShareView = view;
    // The debouncing listener ignores a click that comes right after another click, so a fast
    // double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tvTile, "field 'tvTile'", TextView.class);
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.ivActivity, "field 'ivActivity'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvnum = Utils.findRequiredViewAsType(source, R.id.tvnum, "field 'tvnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clicks, "field 'clicks' and method 'onClick'");
    target.clicks = Utils.castView(view, R.id.clicks, "field 'clicks'", LinearLayout.class);
    clicksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.Vpay = Utils.findRequiredViewAsType(source, R.id.Vpay, "field 'Vpay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnVocation, "field 'btnVocation' and method 'onClick'");
    target.btnVocation = Utils.castView(view, R.id.btnVocation, "field 'btnVocation'", Button.class);
    btnVocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.ivCare = Utils.findRequiredViewAsType(source, R.id.ivCare, "field 'ivCare'", ImageView.class);
    target.tvSignup = Utils.findRequiredViewAsType(source, R.id.tvSignup, "field 'tvSignup'", TextView.class);
    target.llpay = Utils.findRequiredViewAsType(source, R.id.llpay, "field 'llpay'", LinearLayout.class);
    target.llEnd = Utils.findRequiredViewAsType(source, R.id.llEnd, "field 'llEnd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivShare = null;
    target.tvTile = null;
    target.ivActivity = null;
    target.tvInfo = null;
    target.tvnum = null;
    target.clicks = null;
    target.Vpay = null;
    target.btnVocation = null;
    target.webView = null;
    target.ivCare = null;
    target.tvSignup = null;
    target.llpay = null;
    target.llEnd = null;

    // Removing the listeners means the views no longer reference the target through their
    // callbacks.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    clicksView.setOnClickListener(null);
    clicksView = null;
    btnVocationView.setOnClickListener(null);
    btnVocationView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
