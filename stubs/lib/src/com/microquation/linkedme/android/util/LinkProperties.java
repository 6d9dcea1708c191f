// Stand-in for the LinkedME SDK's com.microquation.linkedme.android.util.LinkProperties: the control
// parameters a link carries; it travels in the handle activity's intent.
package com.microquation.linkedme.android.util;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class LinkProperties implements Serializable {
    private final LinkedHashMap<String, String> controlParams = new LinkedHashMap<>();

    public LinkProperties addControlParameter(String key, String value) {
        controlParams.put(key, value);
        return this;
    }

    public Map<String, String> getControlParams() {
        return controlParams;
    }
}
