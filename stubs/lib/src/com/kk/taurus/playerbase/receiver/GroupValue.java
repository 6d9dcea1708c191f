// Stand-in for PlayerBase's com.kk.taurus.playerbase.receiver.GroupValue (the library is not served).
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Values shared by the receivers of a group; listeners hear of the keys they filter. */
public class GroupValue {
    private final Map<String, Object> mValues = new HashMap<>();
    private final List<IReceiverGroup.OnGroupValueUpdateListener> mListeners = new ArrayList<>();

    public void putBoolean(String key, boolean value) {
        mValues.put(key, value);
        for (IReceiverGroup.OnGroupValueUpdateListener l : new ArrayList<>(mListeners)) {
            if (Arrays.asList(l.filterKeys()).contains(key)) l.onValueUpdate(key, value);
        }
    }

    /** false when not set. */
    public boolean getBoolean(String key) {
        Object v = mValues.get(key);
        return v instanceof Boolean && (Boolean) v;
    }

    /** Registers l and hands it the values already set for its keys. */
    public void registerOnGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener l) {
        mListeners.add(l);
        for (String key : l.filterKeys()) {
            if (mValues.containsKey(key)) l.onValueUpdate(key, mValues.get(key));
        }
    }

    public void unregisterOnGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener l) {
        mListeners.remove(l);
    }
}
