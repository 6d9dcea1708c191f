// Stand-in for the okhttplib wrapper's com.okhttplib.HttpInfo (the library is not served).
package com.okhttplib;

import com.google.gson.Gson;
import com.okhttplib.callback.ProgressCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

/** One request (built with Builder()) and, once done, its result. */
public class HttpInfo {
    String url;
    String contentType;
    String requestEncoding;
    int requestType = 1; // 1 POST, 2 GET
    final Map<String, String> heads = new LinkedHashMap<>();
    String paramJson;
    String saveDir;
    String saveFileName;
    ProgressCallback progressCallback;

    String retDetail;
    Response response;

    public static Builder Builder() {
        return new Builder();
    }

    /** The response body, or a readable error text when the request failed. */
    public String getRetDetail() {
        return retDetail;
    }

    public <T> T getRetDetail(Class<T> clazz) {
        return new Gson().fromJson(retDetail, clazz);
    }

    public boolean isSuccessful() {
        return response != null && response.isSuccessful();
    }

    public static class Builder {
        private final HttpInfo info = new HttpInfo();

        public Builder setUrl(String url) {
            info.url = url;
            return this;
        }

        public Builder setContentType(String contentType) {
            info.contentType = contentType;
            return this;
        }

        public Builder setRequestEncoding(String requestEncoding) {
            info.requestEncoding = requestEncoding;
            return this;
        }

        public Builder setRequestType(int requestType) {
            info.requestType = requestType;
            return this;
        }

        public Builder addHead(String name, String value) {
            info.heads.put(name, value);
            return this;
        }

        public Builder addParamJson(String json) {
            info.paramJson = json;
            return this;
        }

        /** Download url into saveDir/saveFileName (with OkHttpUtil.doDownloadFileAsync). */
        public Builder addDownloadFile(String url, String saveDir, String saveFileName, ProgressCallback callback) {
            info.url = url;
            info.saveDir = saveDir;
            info.saveFileName = saveFileName;
            info.progressCallback = callback;
            return this;
        }

        public HttpInfo build() {
            return info;
        }
    }
}
