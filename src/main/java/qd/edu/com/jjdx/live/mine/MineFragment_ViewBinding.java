/*
 * Links MineFragment's annotated fields and its onClick method to the views of an inflated layout.
 * The constructor looks up each view by id inside source, casts it to the field's type and stores
 * it on target. For each of the fifteen clickable views it also keeps the view in a private field
 * and attaches a debouncing listener that passes the click to target.onClick. unbind undoes all of
 * this: it nulls every view field on the fragment, detaches each listener and drops target, so a
 * second call fails.
 */
package qd.edu.com.jjdx.live.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import qd.edu.com.jjdx.R;

public   class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these fifteen fields holds one clickable view so that unbind can remove its listener;
   * the ivEdit, mTask and tvInvited views are kept only here, since the fragment has no field for
   * them.
   */
  private View view2131296370;

  private View view2131296677;

  private View view2131296685;

  private View view2131296686;

  private View view2131296682;

  private View view2131297138;

  private View view2131296462;

  private View view2131296687;

  private View view2131296693;

  private View view2131296302;

  private View view2131296696;

  private View view2131296684;

  private View view2131296590;

  private View view2131296695;

  private View view2131297003;

  /**
   * Must run on the main thread; source is the root view returned by the fragment's onCreateView.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Temporary variable reused for each clickable view before it is cast, stored and given a
    // listener.
    View view;
    // findRequiredViewAsType fails when the id is absent from source or the view is not of the
    // given class, and the description string goes into the error message.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tvSignature, "field 'tvSignature'", TextView.class);
    target.tvVIPTime = Utils.findRequiredViewAsType(source, R.id.tvVIPTime, "field 'tvVIPTime'", TextView.class);
    // Views that are both a field and a click target are found first as plain Views, then cast
    // separately, so the same instance can be stored and wired.
    view = Utils.findRequiredView(source, R.id.btEdit, "field 'btEdit' and method 'onClick'");
    target.btEdit = Utils.castView(view, R.id.btEdit, "field 'btEdit'", Button.class);
    // Kept so unbind can later clear this listener.
    view2131296370 = view;
    // The debouncing listener ignores repeated rapid clicks; doClick passes the clicked view,
    // which MineFragment.onClick uses to switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tvCredit, "field 'tvCredit'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
    target.tvTimeDollar = Utils.findRequiredViewAsType(source, R.id.tvTimeDollar, "field 'tvTimeDollar'", TextView.class);
    target.tvPractice = Utils.findRequiredViewAsType(source, R.id.tvPractice, "field 'tvPractice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mCourse, "field 'mCourse' and method 'onClick'");
    target.mCourse = Utils.castView(view, R.id.mCourse, "field 'mCourse'", RelativeLayout.class);
    view2131296685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mApply, "field 'mApply' and method 'onClick'");
    target.mApply = Utils.castView(view, R.id.mApply, "field 'mApply'", RelativeLayout.class);
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEaring, "field 'mEaring' and method 'onClick'");
    target.mEaring = Utils.castView(view, R.id.mEaring, "field 'mEaring'", RelativeLayout.class);
    view2131296686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCollect, "field 'mCollect' and method 'onClick'");
    target.mCollect = Utils.castView(view, R.id.mCollect, "field 'mCollect'", RelativeLayout.class);
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xPenseTracker, "field 'xPenseTracker' and method 'onClick'");
    target.xPenseTracker = Utils.castView(view, R.id.xPenseTracker, "field 'xPenseTracker'", RelativeLayout.class);
    view2131297138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivBack is bound as a field but gets no listener, so it is not among the views unbind
    // detaches.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dAtaCache, "field 'dAtaCache' and method 'onClick'");
    target.dAtaCache = Utils.castView(view, R.id.dAtaCache, "field 'dAtaCache'", RelativeLayout.class);
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mHelp, "field 'mHelp' and method 'onClick'");
    target.mHelp = Utils.castView(view, R.id.mHelp, "field 'mHelp'", RelativeLayout.class);
    view2131296687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSet, "field 'mSet' and method 'onClick'");
    target.mSet = Utils.castView(view, R.id.mSet, "field 'mSet'", RelativeLayout.class);
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Rlinvite, "field 'Rlinvite' and method 'onClick'");
    target.Rlinvite = Utils.castView(view, R.id.Rlinvite, "field 'Rlinvite'", RelativeLayout.class);
    view2131296302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTimeDollar, "field 'mTimeDollar' and method 'onClick'");
    target.mTimeDollar = Utils.castView(view, R.id.mTimeDollar, "field 'mTimeDollar'", RelativeLayout.class);
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCoupon, "field 'mCoupon' and method 'onClick'");
    target.mCoupon = Utils.castView(view, R.id.mCoupon, "field 'mCoupon'", RelativeLayout.class);
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
    // The field name IDCard differs from its layout id ID_Card; the lookup uses the id and the
    // assignment uses the field.
    target.IDCard = Utils.findRequiredViewAsType(source, R.id.ID_Card, "field 'IDCard'", TextView.class);
    // ivEdit, mTask and tvInvited only receive listeners; their description names just the method
    // because no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.ivEdit, "method 'onClick'");
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTask, "method 'onClick'");
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInvited, "method 'onClick'");
    view2131297003 = view;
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
    // A second call finds target already null and throws, so this binding can be undone only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields makes the fragment's views unreachable after onDestroyView; the
    // fragment's ivVip null check depends on this.
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivAvatar = null;
    target.tvUsername = null;
    target.tvSignature = null;
    target.tvVIPTime = null;
    target.btEdit = null;
    target.tvCredit = null;
    target.tvIntegral = null;
    target.tvTimeDollar = null;
    target.tvPractice = null;
    target.mCourse = null;
    target.mApply = null;
    target.mEaring = null;
    target.mCollect = null;
    target.xPenseTracker = null;
    target.ivBack = null;
    target.dAtaCache = null;
    target.mHelp = null;
    target.mSet = null;
    target.Rlinvite = null;
    target.mTimeDollar = null;
    target.mCoupon = null;
    target.ivVip = null;
    target.IDCard = null;

    // Each kept view drops its listener before its reference is cleared, so a view that outlives
    // the binding can no longer call back into the fragment.
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131297138.setOnClickListener(null);
    view2131297138 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131297003.setOnClickListener(null);
    view2131297003 = null;

    // target is cleared last; the guard at the top then rejects any further unbind.
    this.target = null;
  }
}
