// Stand-in for PlayerBase's com.kk.taurus.playerbase.receiver.ReceiverGroup (the library is not served).
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

import com.kk.taurus.playerbase.widget.BaseVideoView;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** The covers of a BaseVideoView, by key, and their shared GroupValue. */
public class ReceiverGroup {
    private final Map<String, BaseCover> mReceivers = new LinkedHashMap<>();
    private final GroupValue mGroupValue;
    private BaseVideoView mHost;

    /** groupValue may be null for a new one. */
    public ReceiverGroup(GroupValue groupValue) {
        mGroupValue = groupValue != null ? groupValue : new GroupValue();
    }

    public void addReceiver(String key, BaseCover receiver) {
        mReceivers.put(key, receiver);
        receiver.mGroup = this;
        receiver.onReceiverBind();
    }

    public GroupValue getGroupValue() {
        return mGroupValue;
    }

    /** The receivers in the order they were added. */
    public Collection<BaseCover> getReceivers() {
        return mReceivers.values();
    }

    /** Set by BaseVideoView.setReceiverGroup: the view that gets the covers' events and requests. */
    public void setHost(BaseVideoView host) {
        mHost = host;
    }

    BaseVideoView getHost() {
        return mHost;
    }

    /** A cover's event: to the other receivers, then to the host's event handler. */
    void notifyReceiverEvent(BaseCover sender, int eventCode, Bundle bundle) {
        for (BaseCover r : mReceivers.values()) {
            if (r != sender) r.onReceiverEvent(eventCode, bundle);
        }
        if (mHost != null) mHost.handleEvent(eventCode, bundle);
    }
}
