/*
 * Connects MainActivity's layout to its fields and click handler. The constructor finds each view
 * by id under source and stores it in a field of target. For eight clickable views it also
 * installs a debouncing listener that forwards to target.onClick. unbind reverses this once: it
 * nulls target's fields, removes those listeners and drops its own references. The constructor
 * must run on the UI thread with a layout that contains every id, and unbind may be called at most
 * once.
 */
package qd.edu.com.jjdx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {

  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * Clickable views are kept here, apart from target's fields, so unbind can still remove their
   * listeners, including the three views that have no field on target.
   */
  private View rbHomeView;
  private View rbCourseView;
  private View rbExerciseView;
  private View rbFindView;
  private View rbMeView;
  private View ivCloseView;
  private View ivControllerView;
  private View jumpViewView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    super();

    this.target = target;

    View view;
    target.fragmentContent = Utils.findRequiredViewAsType(source, R.id.fragmentContent, "field 'fragmentContent'", FrameLayout.class);

    // Butter Knife's required lookup throws IllegalStateException naming this description if the
    // id is absent, so a layout missing rbHome fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.rbHome, "field 'rbHome' and method 'onClick'");
    target.rbHome = Utils.castView(view, R.id.rbHome, "field 'rbHome'", RadioButton.class);
    rbHomeView = view;
    // All eight listeners call the same target.onClick, so it must tell views apart by id. The
    // debouncing base drops a click on any such view that arrives before the main thread runs the
    // re-enabling step posted by the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.rbCourse, "field 'rbCourse' and method 'onClick'");
    target.rbCourse = Utils.castView(view, R.id.rbCourse, "field 'rbCourse'", RadioButton.class);
    rbCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.rbExercise, "field 'rbExercise' and method 'onClick'");
    // rbExercise is cast to ImageView while the other four tabs are RadioButton, so MainActivity's
    // field must have a type that accepts ImageView.
    target.rbExercise = Utils.castView(view, R.id.rbExercise, "field 'rbExercise'", ImageView.class);
    rbExerciseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.rbFind, "field 'rbFind' and method 'onClick'");
    target.rbFind = Utils.castView(view, R.id.rbFind, "field 'rbFind'", RadioButton.class);
    rbFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.rbMe, "field 'rbMe' and method 'onClick'");
    target.rbMe = Utils.castView(view, R.id.rbMe, "field 'rbMe'", RadioButton.class);
    rbMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.ivMusic = Utils.findRequiredViewAsType(source, R.id.iv_music, "field 'ivMusic'", ImageView.class);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);

    target.musicController = Utils.findRequiredViewAsType(source, R.id.musicController, "field 'musicController'", RelativeLayout.class);

    target.AppStatus = Utils.findRequiredViewAsType(source, R.id.AppStatus, "field 'AppStatus'", ImageView.class);

    target.AppStatusShow = Utils.findRequiredViewAsType(source, R.id.AppStatusShow, "field 'AppStatusShow'", LinearLayout.class);

    // iv_close, ivController and jumpView get only the click handler and no target field.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.ivController, "method 'onClick'");
    ivControllerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.jumpView, "method 'onClick'");
    jumpViewView = view;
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
    // A second unbind throws here instead of failing on the null listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentContent = null;
    target.rbHome = null;
    target.rbCourse = null;
    target.rbExercise = null;
    target.rbFind = null;
    target.rbMe = null;
    target.ivMusic = null;
    target.tvTitle = null;
    target.tvName = null;
    target.musicController = null;
    target.AppStatus = null;
    target.AppStatusShow = null;

    // Removing the listeners drops their references to target, so the views no longer hold the
    // activity.
    rbHomeView.setOnClickListener(null);
    rbHomeView = null;
    rbCourseView.setOnClickListener(null);
    rbCourseView = null;
    rbExerciseView.setOnClickListener(null);
    rbExerciseView = null;
    rbFindView.setOnClickListener(null);
    rbFindView = null;
    rbMeView.setOnClickListener(null);
    rbMeView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivControllerView.setOnClickListener(null);
    ivControllerView = null;
    jumpViewView.setOnClickListener(null);
    jumpViewView = null;

    // Cleared last, after every field is reset, so the guard above trips only once all cleanup has
    // run.
    this.target = null;
  }
}
