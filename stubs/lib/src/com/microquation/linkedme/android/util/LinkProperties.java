// Stand-in for the LinkedME SDK's com.microquation.linkedme.android.util.LinkProperties: the control
// parameters a link carries.
package com.microquation.linkedme.android.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class LinkProperties {
    private final Map<String, String> controlParams = new LinkedHashMap<>();

    public LinkProperties addControlParameter(String key, String value) {
        controlParams.put(key, value);
        return this;
    }

    public Map<String, String> getControlParams() {
        return controlParams;
    }
}
