/*
 * Binds a MusicControllerCover to views found under a source view. Its two time text fields are
 * filled in, and the play-state image forwards debounced clicks to the target's onViewClick.
 * Calling unbind undoes all of this, and a second call throws.
 */
package qd.edu.com.jjdx.live.music.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qd.edu.com.jjdx.R;

public class MusicControllerCover_ViewBinding<T extends MusicControllerCover> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View view2131296442;

  @UiThread
  public MusicControllerCover_ViewBinding(final T target, View source) {
    this.target = target;

    target.mCurrTime = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_curr_time, "field 'mCurrTime'", TextView.class);
    target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_total_time, "field 'mTotalTime'", TextView.class);
    view2131296442 = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_play_state, "method 'onViewClick'");
    // The debouncing listener drops clicks that arrive in quick succession before calling doClick.
    view2131296442.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so any repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCurrTime = null;
    target.mTotalTime = null;

    view2131296442.setOnClickListener(null);
    view2131296442 = null;

    this.target = null;
  }
}
