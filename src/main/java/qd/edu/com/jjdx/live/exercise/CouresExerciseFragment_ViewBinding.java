/*
 * Connects CouresExerciseFragment's annotated fields to the views under a given root, wires the
 * back and answer views to its onClick, and undoes all of it in unbind. The constructor looks up
 * each id in source and casts it to the field's type, so a missing view or wrong type stops
 * binding with an exception that names the field. Clicks go through DebouncingOnClickListener,
 * which ignores a rapid repeat click.
 */
package qd.edu.com.jjdx.live.exercise;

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

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import qd.edu.com.jjdx.R;

/**
 * Holds the fragment until unbind sets it to null, which also marks the bindings as cleared.
 */
public class CouresExerciseFragment_ViewBinding<T extends CouresExerciseFragment> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View backClickView;

  private View btAnswerClickView;

  @UiThread
  public CouresExerciseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Uses findRequiredView rather than the typed lookup because the same view serves both as the
    // field and as the click source.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tvTile, "field 'tvTile'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.Looker = Utils.findRequiredViewAsType(source, R.id.Looker, "field 'Looker'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tvSum, "field 'tvSum'", TextView.class);
    target.rcAnswer = Utils.findRequiredViewAsType(source, R.id.rcAnswer, "field 'rcAnswer'", RecyclerView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tvCourseName, "field 'tvCourseName'", TextView.class);
    target.Excellent = Utils.findRequiredViewAsType(source, R.id.Excellent, "field 'Excellent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btAnswer, "field 'btAnswer' and method 'onClick'");
    target.btAnswer = Utils.castView(view, R.id.btAnswer, "field 'btAnswer'", Button.class);
    btAnswerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvTime = null;
    target.tvTile = null;
    target.tvSubtitle = null;
    target.Looker = null;
    target.tvSum = null;
    target.rcAnswer = null;
    target.tvPosition = null;
    target.tvCourseName = null;
    target.Excellent = null;
    target.btAnswer = null;
    target.pullToRefresh = null;

    // Removing the listeners drops the views' references to the fragment.
    backClickView.setOnClickListener(null);
    backClickView = null;
    btAnswerClickView.setOnClickListener(null);
    btAnswerClickView = null;

    this.target = null;
  }
}
