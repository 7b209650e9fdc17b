// Stand-in for an internal of YueMeng, the novel and ad SDK (com.fenneLin), with only the members that
// the SDK copy in src/main/java (ad/NativeAdManager) calls.
package com.fenneLin.net;

import java.util.LinkedHashMap;
import java.util.Map;

/** One HTTP request of the SDK, run by HttpQueue. */
public class HttpRequest {
    public enum HttpMethod {
        METHOD_GET
    }

    final int id;
    final String url;
    final AdSource listener;
    final Object userData;
    final Map<String, String> headers = new LinkedHashMap<>();
    String savePath;
    boolean started;

    public HttpRequest(String url, AdSource listener) {
        this(0, url, HttpMethod.METHOD_GET, listener, null);
    }

    public HttpRequest(int id, String url, HttpMethod method, AdSource listener, Object userData) {
        this.id = id;
        this.url = url;
        this.listener = listener;
        this.userData = userData;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    /** Marks the request ready to run. */
    public void start() {
        started = true;
    }
}
