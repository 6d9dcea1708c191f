// Stand-in for the okhttplib wrapper's com.okhttplib.OkHttpUtil (the library is not served); okhttp3 does the HTTP.
package com.okhttplib;

import android.os.Handler;
import android.os.Looper;

import com.okhttplib.callback.Callback;
import com.okhttplib.callback.ProgressCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs HttpInfo requests. Async results and download progress are delivered on the main thread.
 * The cache type is accepted but every request goes to the network.
 */
public class OkHttpUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final OkHttpClient client;

    private OkHttpUtil(OkHttpClient client) {
        this.client = client;
    }

    /** requestTag is the calling activity, fragment or object. */
    public static OkHttpUtil getDefault(Object requestTag) {
        // The requestTag is ignored, so requests made through this stub are never cancelled with
        // the activity or fragment that made them, unlike okhttplib, which keys requests by this
        // tag to cancel them when the tag's owner is destroyed.
        return new OkHttpUtil(CLIENT);
    }

    public static Builder Builder() {
        return new Builder();
    }

    public static class Builder {
        private int readTimeout; // seconds, 0 = client default

        public Builder setCacheType(int cacheType) {
            return this;
        }

        public Builder setReadTimeout(int seconds) {
            this.readTimeout = seconds;
            return this;
        }

        /**
         * The requestTag is ignored here as well, so no request is tied to its caller's lifecycle.
         */
        public OkHttpUtil build(Object requestTag) {
            if (readTimeout <= 0) return new OkHttpUtil(CLIENT);
            return new OkHttpUtil(CLIENT.newBuilder().readTimeout(readTimeout, TimeUnit.SECONDS).build());
        }
    }

    /** Blocks until the request is done and returns info with its result. */
    public HttpInfo doSync(HttpInfo info) {
        Call call = client.newCall(request(info, info.requestType == 2));
        try (Response response = call.execute()) {
            read(info, response);
        } catch (IOException e) {
            failed(info, e);
        }
        return info;
    }

    public void doAsync(HttpInfo info, Callback callback) {
        enqueue(info, info.requestType == 2, callback);
    }

    public void doGetAsync(HttpInfo info, Callback callback) {
        enqueue(info, true, callback);
    }

    /** Saves info's download url to its save path, reporting progress on the main thread. */
    public void doDownloadFileAsync(final HttpInfo info) {
        client.newCall(new Request.Builder().url(info.url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(info, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        read(info, response);
                        return;
                    }
                    info.response = response;
                    File dir = new File(info.saveDir);
                    dir.mkdirs();
                    long total = body.contentLength();
                    long bytes = 0;
                    int percent = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream();
                         OutputStream out = new FileOutputStream(new File(dir, info.saveFileName))) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            bytes += n;
                            int p = total > 0 ? (int) (bytes * 100 / total) : 0;
                            if (p != percent && p < 100) {
                                percent = p;
                                progress(info.progressCallback, p, bytes, total, false);
                            }
                        }
                    }
                    info.retDetail = new File(dir, info.saveFileName).getAbsolutePath();
                    progress(info.progressCallback, 100, bytes, total, true);
                } catch (IOException e) {
                    failed(info, e);
                }
            }
        });
    }

    private void progress(final ProgressCallback cb, final int percent, final long bytes, final long total, final boolean done) {
        if (cb == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onProgressMain(percent, bytes, total, done);
            }
        });
    }

    private void enqueue(final HttpInfo info, boolean get, final Callback callback) {
        client.newCall(request(info, get)).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(info, e);
                deliver(info, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    read(info, response);
                } catch (IOException e) {
                    failed(info, e);
                } finally {
                    response.close();
                }
                deliver(info, callback);
            }
        });
    }

    private static void deliver(final HttpInfo info, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (info.isSuccessful()) callback.onSuccess(info);
                    else callback.onFailure(info);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    private static Request request(HttpInfo info, boolean get) {
        Request.Builder b = new Request.Builder().url(info.url);
        for (Map.Entry<String, String> h : info.heads.entrySet()) {
            b.header(h.getKey(), h.getValue());
        }
        if (!get) {
            String type = info.contentType != null ? info.contentType : "application/json";
            if (info.requestEncoding != null) type += "; charset=" + info.requestEncoding;
            b.post(RequestBody.create(MediaType.parse(type), info.paramJson != null ? info.paramJson : ""));
        }
        return b.build();
    }

    private static void read(HttpInfo info, Response response) throws IOException {
        info.response = response;
        info.retDetail = response.body().string();
    }

    private static void failed(HttpInfo info, IOException e) {
        info.response = null;
        info.retDetail = "Network request failed: " + e;
    }
}
