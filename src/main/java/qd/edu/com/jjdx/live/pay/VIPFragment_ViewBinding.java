/*
 * Connects a VIPFragment to its inflated layout. The constructor looks up each required view by id
 * and stores it in the fragment's fields. Clicks on btnJoin, chooseYear, chooseMonth and back all
 * go to the fragment's single onClick, which switches on the view id. unbind clears all eleven
 * fields and the four listeners, and it may run once per binding.
 */
package qd.edu.com.jjdx.live.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import qd.edu.com.jjdx.R;

public class VIPFragment_ViewBinding<T extends VIPFragment> implements Unbinder {
  protected T target;

  /**
   * These four fields keep the clickable views so that unbind can remove their listeners. The back
   * view is held only here because the fragment has no field for it.
   */
  private View view2131296383;

  private View view2131296423;

  private View view2131296422;

  private View view2131296351;

  @UiThread
  public VIPFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the quoted description, if the id is missing or the view has
    // another type, so a layout mismatch fails during binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tvSignature, "field 'tvSignature'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnJoin, "field 'btnJoin' and method 'onClick'");
    target.btnJoin = Utils.castView(view, R.id.btnJoin, "field 'btnJoin'", Button.class);
    view2131296383 = view;
    // Debouncing drops a repeat click until the previous one has been handled, so a fast double
    // tap on join is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMTime = Utils.findRequiredViewAsType(source, R.id.tvMTime, "field 'tvMTime'", TextView.class);
    target.tvMPrice = Utils.findRequiredViewAsType(source, R.id.tvMPrice, "field 'tvMPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chooseYear, "field 'chooseYear' and method 'onClick'");
    target.chooseYear = Utils.castView(view, R.id.chooseYear, "field 'chooseYear'", RelativeLayout.class);
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chooseMonth, "field 'chooseMonth' and method 'onClick'");
    target.chooseMonth = Utils.castView(view, R.id.chooseMonth, "field 'chooseMonth'", RelativeLayout.class);
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is looked up only to attach its click listener; nothing is assigned to the
    // target.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296351 = view;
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
    // A second call throws because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivAvatar = null;
    target.tvUsername = null;
    target.tvSignature = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.btnJoin = null;
    target.tvMTime = null;
    target.tvMPrice = null;
    target.chooseYear = null;
    target.chooseMonth = null;

    // The listeners capture target, so removing them means the views no longer hold a reference to
    // the fragment.
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;

    this.target = null;
  }
}
