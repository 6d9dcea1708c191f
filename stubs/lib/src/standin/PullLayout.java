// Not a library class: the pulling shared by the stand-ins for SmartRefreshLayout and jwenfeng's
// PullToRefreshLayout. It holds its content and calls onRefresh()/onLoadMore() on autoRefresh()/autoLoadMore()
// or when the content is pulled past its top (refresh) or bottom (load more).
package standin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public abstract class PullLayout extends FrameLayout {
    protected boolean canLoadMore = true;
    protected boolean refreshing;
    protected boolean loading;
    private float downY;

    public PullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract void onRefresh();

    protected abstract void onLoadMore();

    /** Starts a refresh as a pull-down would; false if one or a load-more is running. */
    public boolean autoRefresh() {
        if (refreshing || loading) return false;
        refreshing = true;
        onRefresh();
        return true;
    }

    /** Starts a load-more as a pull-up would; false if disabled or already busy. */
    public boolean autoLoadMore() {
        if (!canLoadMore || refreshing || loading) return false;
        loading = true;
        onLoadMore();
        return true;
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
