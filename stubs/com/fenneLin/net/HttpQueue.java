// Stand-in for an internal of YueMeng, the novel and ad SDK (com.fenneLin), with only the members that
// the SDK copy in src/main/java (ad/NativeAdManager) calls.
package com.fenneLin.net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the SDK's HTTP requests (GET) on a worker thread; the listener is told on the main thread. */
public class HttpQueue {
    private static final HttpQueue INSTANCE = new HttpQueue();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static HttpQueue getInstance() {
        return INSTANCE;
    }

    /** Fetches the request's url as text; the listener gets the status (-1 on failure) and the text. */
    public void enqueue(final HttpRequest request) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                int status = -1;
                String body = null;
                try {
                    HttpURLConnection conn = open(request);
                    status = conn.getResponseCode();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    copy(conn.getInputStream(), out);
                    body = out.toString("UTF-8");
                } catch (Exception e) {
                    status = status > 0 ? status : -1;
                }
                final int fStatus = status;
                final String fBody = body;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (request.listener != null) request.listener.onComplete(request.id, fStatus, fBody, request.userData);
                    }
                });
            }
        });
    }

    /** Downloads the request's url into its save path at once; the path, or null on failure. */
    public String download(HttpRequest request) {
        try {
            HttpURLConnection conn = open(request);
            if (conn.getResponseCode() != 200) return null;
            try (OutputStream out = new FileOutputStream(request.savePath)) {
                copy(conn.getInputStream(), out);
            }
            return request.savePath;
        } catch (Exception e) {
            return null;
        }
    }

    private static HttpURLConnection open(HttpRequest request) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            conn.setRequestProperty(header.getKey(), header.getValue());
        }
        return conn;
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        try (InputStream input = in) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) out.write(buffer, 0, n);
        }
    }
}
