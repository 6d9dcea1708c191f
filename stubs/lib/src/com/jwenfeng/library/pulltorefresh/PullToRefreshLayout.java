// Stand-in for jwenfeng PullToRefresh's com.jwenfeng.library.pulltorefresh.PullToRefreshLayout: the pulling
// of standin.PullLayout, reported to one BaseRefreshListener.
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import standin.PullLayout;

public class PullToRefreshLayout extends PullLayout {
    private BaseRefreshListener listener;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        this.listener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadMore() {
        loading = false;
    }

    @Override
    protected void onRefresh() {
        if (listener != null) listener.refresh();
    }

    @Override
    protected void onLoadMore() {
        if (listener != null) listener.loadMore();
    }
}
