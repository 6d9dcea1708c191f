/*
 * Connects AnswersDetailsFragment's view fields to the views in a layout and routes taps on them
 * to its onClick. The constructor looks up each view under source and casts it into the matching
 * target field. For each of the six clickable views it also keeps a reference in a private field,
 * so unbind can later detach the listener. unbind reverses this: it nulls every bound field,
 * clears each stored listener and drops the target, so a second call fails.
 */
package qd.edu.com.jjdx.live.exercise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import qd.edu.com.jjdx.R;

/**
 * Holds the target only between construction and unbind; a null target marks the binding as
 * released.
 */
public class AnswersDetailsFragment_ViewBinding<T extends AnswersDetailsFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these six fields keeps one clickable view so unbind can remove its listener. Four of
   * those views are also stored on the target; back and etContent are not.
   */
  private View view2131296581;

  private View view2131296600;

  private View view2131296580;

  private View view2131296609;

  private View view2131296351;

  private View view2131296487;

  /**
   * Must run on the UI thread. findRequiredView throws if an id is absent from source, so a layout
   * missing any of these views fails here instead of leaving a null field.
   */
  @UiThread
  public AnswersDetailsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string becomes that exception's message, naming the field and the method
    // that needed the view.
    view = Utils.findRequiredView(source, R.id.ivLike, "field 'ivLike' and method 'onClick'");
    target.ivLike = Utils.castView(view, R.id.ivLike, "field 'ivLike'", ImageView.class);
    view2131296600 = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the main thread has
    // finished with the previous one, so a fast double tap calls onClick once. Every bound view
    // shares target.onClick, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivComment, "field 'ivComment' and method 'onClick'");
    target.ivComment = Utils.castView(view, R.id.ivComment, "field 'ivComment'", ImageView.class);
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCollection, "field 'ivCollection' and method 'onClick'");
    target.ivCollection = Utils.castView(view, R.id.ivCollection, "field 'ivCollection'", ImageView.class);
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get a field but no click listener, so one call both finds and casts each.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tTitle = Utils.findRequiredViewAsType(source, R.id.tTitle, "field 'tTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.isVIP = Utils.findRequiredViewAsType(source, R.id.isVIP, "field 'isVIP'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tvCourseName, "field 'tvCourseName'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.Looker = Utils.findRequiredViewAsType(source, R.id.Looker, "field 'Looker'", TextView.class);
    target.ivAvatars = Utils.findRequiredViewAsType(source, R.id.ivAvatars, "field 'ivAvatars'", CircleImageView.class);
    target.rcReplay = Utils.findRequiredViewAsType(source, R.id.rcReplay, "field 'rcReplay'", RecyclerView.class);
    target.tvLikeSum = Utils.findRequiredViewAsType(source, R.id.tvLikeSum, "field 'tvLikeSum'", TextView.class);
    target.tvCommentSum = Utils.findRequiredViewAsType(source, R.id.tvCommentSum, "field 'tvCommentSum'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PullToRefreshLayout.class);
    // back and etContent have no field on the target; only their listener is wired, and the view
    // is kept privately so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etContent, "method 'onClick'");
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses overriding this must call super. Calling it twice throws because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLike = null;
    target.ivComment = null;
    target.ivCollection = null;
    target.ivShare = null;
    target.tvTitle = null;
    target.tTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.isVIP = null;
    target.tvCourseName = null;
    target.tvSubtitle = null;
    target.Looker = null;
    target.ivAvatars = null;
    target.rcReplay = null;
    target.tvLikeSum = null;
    target.tvCommentSum = null;
    target.ivLeft = null;
    target.pullToRefresh = null;

    // Removing each listener ends the view's reference to the target through the anonymous
    // listener.
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;

    this.target = null;
  }
}
