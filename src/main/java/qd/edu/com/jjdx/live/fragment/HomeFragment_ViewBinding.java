/*
 * Binds HomeFragment's fields to the views of its layout and attaches click handling. The
 * constructor looks up each view by id and stores it in the matching field; for clickable views it
 * also keeps the view in a private field and sends its taps to onViewClicked. unbind undoes both
 * parts, nulling every field it set on the fragment and removing each listener, then clears target
 * so the binding cannot be used again. Construction must run on the UI thread, as the @UiThread
 * mark states.
 */
package qd.edu.com.jjdx.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.youth.banner.Banner;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.util.LimitScrollerView;

/**
 * 主页
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * The fragment being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each private View field keeps a clickable view so unbind can remove its listener. This matters
   * most for tvBookMore, which has no fragment field at all.
   */
  private View etKeyView;

  private View ivDownView;

  private View tvMoreView;

  private View imMidView;

  private View imBottomView;

  private View ivHistoryView;

  private View tvHotmoreaView;

  private View tvCouresMoreaView;

  private View tvBookMoreView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.VG = Utils.findRequiredViewAsType(source, R.id.VG, "field 'VG'", RelativeLayout.class);
    target.VGI = Utils.findRequiredViewAsType(source, R.id.VGI, "field 'VGI'", RelativeLayout.class);
    // view is reused for every clickable lookup: findRequiredView fetches it once, castView checks
    // its type for the fragment field, and the same view receives the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.etKey, "field 'etKey' and method 'onViewClicked'");
    target.etKey = Utils.castView(view, R.id.etKey, "field 'etKey'", Button.class);
    etKeyView = view;
    // All nine clickable views call the same onViewClicked with the view that was tapped; the
    // debouncing listener filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDown, "field 'ivDown' and method 'onViewClicked'");
    target.ivDown = Utils.castView(view, R.id.ivDown, "field 'ivDown'", ImageView.class);
    ivDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imMid, "field 'imMid' and method 'onViewClicked'");
    target.imMid = Utils.castView(view, R.id.imMid, "field 'imMid'", ImageView.class);
    imMidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Field names need not match ids: rlYear is bound to R.id.lsBook, just as viewPager comes from
    // R.id.viewpage and banner from R.id.roll_view_pager.
    target.rlYear = Utils.findRequiredViewAsType(source, R.id.lsBook, "field 'rlYear'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imBottom, "field 'imBottom' and method 'onViewClicked'");
    target.imBottom = Utils.castView(view, R.id.imBottom, "field 'imBottom'", ImageView.class);
    imBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.LiveRom = Utils.findRequiredViewAsType(source, R.id.LiveRom, "field 'LiveRom'", LinearLayout.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivHistory, "field 'ivHistory' and method 'onViewClicked'");
    target.ivHistory = Utils.castView(view, R.id.ivHistory, "field 'ivHistory'", ImageView.class);
    ivHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlTercher = Utils.findRequiredViewAsType(source, R.id.rlTercher, "field 'rlTercher'", RecyclerView.class);
    // findRequiredViewAsType throws if the view found is not of the class given here, so imReserve
    // must be a TextView.
    target.imReserve = Utils.findRequiredViewAsType(source, R.id.imReserve, "field 'imReserve'", TextView.class);
    target.llReserve = Utils.findRequiredViewAsType(source, R.id.llReserve, "field 'llReserve'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvHotmorea, "field 'tvHotmorea' and method 'onViewClicked'");
    target.tvHotmorea = Utils.castView(view, R.id.tvHotmorea, "field 'tvHotmorea'", TextView.class);
    tvHotmoreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lsTypeCoures = Utils.findRequiredViewAsType(source, R.id.lsTypeCoures, "field 'lsTypeCoures'", GridView.class);
    target.lmitScroll = Utils.findRequiredViewAsType(source, R.id.lmitScroll, "field 'lmitScroll'", LimitScrollerView.class);
    target.reHotcoures = Utils.findRequiredViewAsType(source, R.id.reHotcoures, "field 'reHotcoures'", RecyclerView.class);
    target.ReserveItem = Utils.findRequiredViewAsType(source, R.id.ReserveItem, "field 'ReserveItem'", RelativeLayout.class);
    target.reNewcourse = Utils.findRequiredViewAsType(source, R.id.reNewcourse, "field 'reNewcourse'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvCouresMorea, "field 'tvCouresMorea' and method 'onViewClicked'");
    target.tvCouresMorea = Utils.castView(view, R.id.tvCouresMorea, "field 'tvCouresMorea'", TextView.class);
    tvCouresMoreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The pull-to-refresh here is the com.jwenfeng PullToRefreshLayout, not the SmartRefreshLayout
    // used by FindFragment.
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PullToRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.roll_view_pager, "field 'banner'", Banner.class);
    // tvBookMore is looked up only for its click; no fragment field is set, so unbind has no
    // fragment field to clear for it.
    view = Utils.findRequiredView(source, R.id.tvBookMore, "method 'onViewClicked'");
    tvBookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields drops its references to the views; any fragment code that runs
    // after this sees null.
    target.VG = null;
    target.VGI = null;
    target.etKey = null;
    target.ivDown = null;
    target.tvMore = null;
    target.imMid = null;
    target.rlYear = null;
    target.tvTitle = null;
    target.imBottom = null;
    target.LiveRom = null;
    target.fragment = null;
    target.viewPager = null;
    target.ivHistory = null;
    target.rlTercher = null;
    target.imReserve = null;
    target.llReserve = null;
    target.tvHotmorea = null;
    target.lsTypeCoures = null;
    target.lmitScroll = null;
    target.reHotcoures = null;
    target.ReserveItem = null;
    target.reNewcourse = null;
    target.tvCouresMorea = null;
    target.pullToRefresh = null;
    target.banner = null;

    // Each stored clickable view has its listener removed, so it no longer refers back to the
    // fragment, and is then dropped.
    etKeyView.setOnClickListener(null);
    etKeyView = null;
    ivDownView.setOnClickListener(null);
    ivDownView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    imMidView.setOnClickListener(null);
    imMidView = null;
    imBottomView.setOnClickListener(null);
    imBottomView = null;
    ivHistoryView.setOnClickListener(null);
    ivHistoryView = null;
    tvHotmoreaView.setOnClickListener(null);
    tvHotmoreaView = null;
    tvCouresMoreaView.setOnClickListener(null);
    tvCouresMoreaView = null;
    tvBookMoreView.setOnClickListener(null);
    tvBookMoreView = null;

    // Clearing target last marks this binding as used up.
    this.target = null;
  }
}
