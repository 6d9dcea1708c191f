/*
 * Connects HobbyFragment's title, ivRight and two RecyclerView fields to views in the layout, and
 * forwards clicks on ivRight and back to the fragment's onClick. unbind clears the fields and both
 * listeners, and a second unbind throws IllegalStateException.
 */
package qd.edu.com.jjdx.live.mine.editfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qd.edu.com.jjdx.R;

public class HobbyFragment_ViewBinding<T extends HobbyFragment> implements Unbinder {
  protected T target;

  private View view2131296606;

  /**
   * back gets a click handler but no field in the fragment, so this reference is what unbind uses
   * to detach it.
   */
  private View view2131296351;

  @UiThread
  public HobbyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClick'");
    // castView checks the type, so the view with the ivRight id in fragment_hobby must be a
    // TextView or a subclass.
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", TextView.class);
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcLifeHobby = Utils.findRequiredViewAsType(source, R.id.rcLifeHobby, "field 'rcLifeHobby'", RecyclerView.class);
    target.rcKnowledge = Utils.findRequiredViewAsType(source, R.id.rcKnowledge, "field 'rcKnowledge'", RecyclerView.class);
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
    // A null target means the bindings were already cleared; the fragment's onDestroyView calls
    // unbind once per view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivRight = null;
    target.rcLifeHobby = null;
    target.rcKnowledge = null;

    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;

    this.target = null;
  }
}
