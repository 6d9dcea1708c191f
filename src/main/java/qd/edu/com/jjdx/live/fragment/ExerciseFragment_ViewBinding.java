/*
 * Connects the fragment's annotated fields and click handler to views found under the given root,
 * and undoes this on unbind. The constructor looks up each required view by id and fails with a
 * message naming the field if the view is missing or of the wrong type. tvAnswerMore,
 * tvExerciseMore and back each get a debounced listener that forwards to target.onClick. The three
 * clicked views are kept so unbind can remove their listeners, and target is set to null so a
 * second unbind throws.
 */
package qd.edu.com.jjdx.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import qd.edu.com.jjdx.R;

/**
 * T lets the same binding serve ExerciseFragment or a subclass of it.
 */
public class ExerciseFragment_ViewBinding<T extends ExerciseFragment> implements Unbinder {
  protected T target;

  /**
   * Views that carry click listeners, kept only so unbind can detach them.
   */
  private View view2131296351;

  private View view2131296991;

  private View view2131296954;

  @UiThread
  public ExerciseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rcCoures = Utils.findRequiredViewAsType(source, R.id.rcCoures, "field 'rcCoures'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PullToRefreshLayout.class);
    target.rcHotList = Utils.findRequiredViewAsType(source, R.id.rcHotList, "field 'rcHotList'", RecyclerView.class);
    target.rcAnswers = Utils.findRequiredViewAsType(source, R.id.rcAnswers, "field 'rcAnswers'", RecyclerView.class);
    target.show = Utils.findRequiredViewAsType(source, R.id.show, "field 'show'", LinearLayout.class);
    // tvAnswerMore is both a field and a click source, so it is found once, cast for the field,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.tvAnswerMore, "field 'tvAnswerMore' and method 'onClick'");
    target.tvAnswerMore = Utils.castView(view, R.id.tvAnswerMore, "field 'tvAnswerMore'", TextView.class);
    view2131296954 = view;
    // The debouncing listener lets a burst of rapid repeat clicks reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExerciseMore, "field 'tvExerciseMore' and method 'onClick'");
    target.tvExerciseMore = Utils.castView(view, R.id.tvExerciseMore, "field 'tvExerciseMore'", TextView.class);
    view2131296991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back has no field here, only the click handler.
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
    // target is set to null at the end of this method, so it being null means the bindings were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rcCoures = null;
    target.pullToRefresh = null;
    target.rcHotList = null;
    target.rcAnswers = null;
    target.show = null;
    target.tvAnswerMore = null;
    target.tvExerciseMore = null;

    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131296991.setOnClickListener(null);
    view2131296991 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;

    this.target = null;
  }
}
