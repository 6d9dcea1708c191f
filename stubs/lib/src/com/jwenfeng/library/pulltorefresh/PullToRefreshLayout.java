// Stand-in for jwenfeng PullToRefresh's com.jwenfeng.library.pulltorefresh.PullToRefreshLayout: holds its
// content and calls the listener on autoRefresh()/autoLoadMore() or when the content is pulled past its
// top (refresh) or bottom (load more).
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {
    private BaseRefreshListener listener;
    private boolean canLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        this.listener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void autoRefresh() {
        if (refreshing || loading) return;
        refreshing = true;
        if (listener != null) listener.refresh();
    }

    public void autoLoadMore() {
        if (!canLoadMore || refreshing || loading) return;
        loading = true;
        if (listener != null) listener.loadMore();
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadMore() {
        loading = false;
    }

    private float pullDistance() {
        return 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View c = getChildCount() > 0 ? getChildAt(0) : null;
            float dy = ev.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dy > slop && (c == null || !c.canScrollVertically(-1))) return true;
            if (dy < -slop && canLoadMore && (c == null || !c.canScrollVertically(1))) return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > pullDistance()) autoRefresh();
            else if (-dy > pullDistance()) autoLoadMore();
        }
        return true;
    }
}
