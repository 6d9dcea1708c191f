// Stand-in for the okhttplib wrapper's com.okhttplib.callback.ProgressCallback (the library is not served).
package com.okhttplib.callback;

/** Download progress, called on the main thread; the last call has percent 100 and done true. */
public class ProgressCallback {
    public void onProgressMain(int percent, long bytes, long total, boolean done) {
    }
}
