// Stand-in for the okhttplib wrapper's com.okhttplib.callback.Callback (the library is not served).
package com.okhttplib.callback;

import com.okhttplib.HttpInfo;

import java.io.IOException;

/** Result of a request, called on the main thread: onSuccess for HTTP 2xx, onFailure otherwise. */
public interface Callback {
    void onSuccess(HttpInfo info) throws IOException;

    void onFailure(HttpInfo info) throws IOException;
}
