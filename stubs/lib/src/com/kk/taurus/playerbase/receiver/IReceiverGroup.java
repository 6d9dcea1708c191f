// Stand-in for PlayerBase's com.kk.taurus.playerbase.receiver.IReceiverGroup (the library is not served).
package com.kk.taurus.playerbase.receiver;

public interface IReceiverGroup {
    /** Told when a GroupValue key named by filterKeys() is put. */
    interface OnGroupValueUpdateListener {
        String[] filterKeys();

        void onValueUpdate(String key, Object value);
    }
}
