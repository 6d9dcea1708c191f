// Stand-in for PlayerBase's com.kk.taurus.playerbase.event.EventKey (the library is not served).
package com.kk.taurus.playerbase.event;

/** Bundle keys of event data. */
public interface EventKey {
    /** A position in ms handed with a request (seek, resume, retry). */
    String INT_DATA = "int_data";
    /** Timer update: current position in ms; error event: the MediaPlayer error code. */
    String INT_ARG1 = "int_arg1";
    /** Timer update: duration in ms; error event: the MediaPlayer extra code. */
    String INT_ARG2 = "int_arg2";
}
