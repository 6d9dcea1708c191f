// Stand-in for PlayerBase's com.kk.taurus.playerbase.receiver.BaseCover (the library is not served).
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.widget.BaseVideoView;

/**
 * A receiver of a ReceiverGroup that owns a view laid over the player. It hears the player's
 * events and sends its own events and requests to the BaseVideoView's event handler.
 */
public abstract class BaseCover implements OnPlayerEventListener, OnErrorEventListener {
    private final Context mContext;
    private final View mCoverView;
    ReceiverGroup mGroup;

    public BaseCover(Context context) {
        mContext = context;
        mCoverView = onCreateCoverView(context);
        mCoverView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onCoverAttachedToWindow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                onCoverDetachedToWindow();
            }
        });
    }

    public abstract View onCreateCoverView(Context context);

    /** Covers of a higher level lie above those of a lower one. */
    public int getCoverLevel() {
        return 0;
    }

    public abstract void onReceiverEvent(int eventCode, Bundle bundle);

    /** Called when added to a ReceiverGroup. */
    public void onReceiverBind() {
    }

    public void onReceiverUnBind() {
    }

    /** Data that an event producer hands the group (e.g. "network_state"). */
    public void onProducerData(String key, Object data) {
    }

    protected void onCoverAttachedToWindow() {
    }

    protected void onCoverDetachedToWindow() {
    }

    public Context getContext() {
        return mContext;
    }

    public View getView() {
        return mCoverView;
    }

    public <T extends View> T findViewById(int id) {
        return (T) mCoverView.findViewById(id);
    }

    public void setCoverVisibility(int visibility) {
        mCoverView.setVisibility(visibility);
    }

    public GroupValue getGroupValue() {
        return mGroup == null ? null : mGroup.getGroupValue();
    }

    /** Sends an event to the other receivers and to the video view's event handler. */
    public void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (mGroup != null) mGroup.notifyReceiverEvent(this, eventCode, bundle);
    }

    public void requestPause(Bundle bundle) {
        request(OnVideoViewEventHandler.CODE_REQUEST_PAUSE, bundle);
    }

    /** bundle may carry EventKey.INT_DATA, the position to play from when not paused. */
    public void requestResume(Bundle bundle) {
        request(OnVideoViewEventHandler.CODE_REQUEST_RESUME, bundle);
    }

    /** bundle carries EventKey.INT_DATA, the position in ms. */
    public void requestSeek(Bundle bundle) {
        request(OnVideoViewEventHandler.CODE_REQUEST_SEEK, bundle);
    }

    /** Opens the source again at EventKey.INT_DATA (ms). */
    public void requestRetry(Bundle bundle) {
        request(OnVideoViewEventHandler.CODE_REQUEST_RETRY, bundle);
    }

    /** Plays the source again from the start. */
    public void requestReplay(Bundle bundle) {
        request(OnVideoViewEventHandler.CODE_REQUEST_REPLAY, bundle);
    }

    private void request(int code, Bundle bundle) {
        BaseVideoView host = mGroup == null ? null : mGroup.getHost();
        if (host != null) host.handleEvent(code, bundle);
    }
}
