/*
 * Connects the invite-friends layout to an InvitedFriendFragment. The constructor resolves each
 * required view by id into the fragment's fields. For the invite text, the record text and the
 * back control it stores the view and attaches a debouncing listener that sends taps to the
 * fragment's single onClick, which chooses the action by view id. unbind reverses this once: it
 * nulls every field, removes the three listeners and clears the target, so a repeated call throws.
 */
package qd.edu.com.jjdx.live.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.util.NiceImageView;

public class InvitedFriendFragment_ViewBinding<T extends InvitedFriendFragment> implements Unbinder {
  protected T target;

  /**
   * These three view fields are kept so unbind can remove the listeners set here. Each is nulled
   * after its listener is cleared.
   */
  private View view2131297003;

  private View view2131297002;

  private View view2131296351;

  @UiThread
  public InvitedFriendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvInvited, "field 'tvInvited' and method 'onClick'");
    target.tvInvited = Utils.castView(view, R.id.tvInvited, "field 'tvInvited'", TextView.class);
    view2131297003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInvitationRecord, "field 'tvInvitationRecord' and method 'onClick'");
    target.tvInvitationRecord = Utils.castView(view, R.id.tvInvitationRecord, "field 'tvInvitationRecord'", TextView.class);
    view2131297002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDimensional = Utils.findRequiredViewAsType(source, R.id.ivDimensional, "field 'ivDimensional'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvInviteText = Utils.findRequiredViewAsType(source, R.id.invite_gold, "field 'tvInviteText'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.scrollViews = Utils.findRequiredViewAsType(source, R.id.scrollViews, "field 'scrollViews'", ScrollView.class);
    target.ivInvited = Utils.findRequiredViewAsType(source, R.id.ivInvited, "field 'ivInvited'", NiceImageView.class);
    target.rcInviteItem = Utils.findRequiredViewAsType(source, R.id.rcInviteItem, "field 'rcInviteItem'", RecyclerView.class);
    // The message names only the method because no fragment field receives the back view. A
    // missing id still makes the lookup fail.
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
    // Guards against unbinding twice. The fragment's onDestroyView calls unbind on the unbinder it
    // got when its view was bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvInvited = null;
    target.tvInvitationRecord = null;
    target.ivDimensional = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvInviteText = null;
    target.scrollView = null;
    target.scrollViews = null;
    target.ivInvited = null;
    target.rcInviteItem = null;

    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131297002.setOnClickListener(null);
    view2131297002 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;

    // Clearing the target last makes any later call stop at the guard above.
    this.target = null;
  }
}
