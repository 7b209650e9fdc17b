/*
 * One HttpProxyCacheServer serves both preloading and playback. addPreloadTask submits a preload
 * of the url to a single worker thread and records its Future in mPreloadTasks. removePreloadTask,
 * removeAllPreloadTask and getPlayUrl cancel those Futures with interruption. All map access is
 * synchronized on the instance, while the reading itself runs on the worker thread.
 */
package com.melnerex.universal.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Warms the video cache for the short videos of a list: each queued url has its first
 * PRELOAD_LENGTH bytes read through the cache proxy, one url at a time, so playing it later
 * starts from the cache. The player gets its url from getPlayUrl.
 */
public class PreloadManager {
    public static final int PRELOAD_LENGTH = 512 * 1024;

    private static PreloadManager sPreloadManager;

    private final HttpProxyCacheServer mHttpProxyCacheServer;
    /**
     * With one worker, queued urls are preloaded one after another in the order they were added.
     */
    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    /**
     * An entry stays until removePreloadTask or removeAllPreloadTask removes it, even after its
     * read has finished or getPlayUrl has cancelled it, so a url is queued at most once until
     * then.
     */
    private final Map<String, Future<?>> mPreloadTasks = new LinkedHashMap<>();

    private PreloadManager(Context context) {
        mHttpProxyCacheServer = new HttpProxyCacheServer.Builder(context).build();
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sPreloadManager == null) {
            // The application context is kept so the singleton holds no activity. Later calls
            // return the first instance and ignore their context.
            sPreloadManager = new PreloadManager(context.getApplicationContext());
        }
        return sPreloadManager;
    }

    /**
     * Queues rawUrl, the video of the list row at position; a url already cached or queued is
     * skipped.
     */
    public synchronized void addPreloadTask(final String rawUrl, int position) {
        if (mPreloadTasks.containsKey(rawUrl) || mHttpProxyCacheServer.isCached(rawUrl)) {
            return;
        }
        mPreloadTasks.put(rawUrl, mExecutorService.submit(() -> preload(rawUrl)));
    }

    public synchronized void removePreloadTask(String rawUrl) {
        Future<?> task = mPreloadTasks.remove(rawUrl);
        if (task != null) {
            // cancel(true) stops a task that has not started yet, and interrupts a running one,
            // which the read loop checks between reads.
            task.cancel(true);
        }
    }

    public synchronized void removeAllPreloadTask() {
        for (Future<?> task : mPreloadTasks.values()) {
            task.cancel(true);
        }
        mPreloadTasks.clear();
    }

    /**
     * The url to play rawUrl from: through the cache proxy. Its preloading stops, the player
     * reads on from where it got.
     */
    public synchronized String getPlayUrl(String rawUrl) {
        Future<?> task = mPreloadTasks.get(rawUrl);
        if (task != null) {
            task.cancel(true);
        }
        return mHttpProxyCacheServer.getProxyUrl(rawUrl);
    }

    private void preload(String rawUrl) {
        String proxyUrl = mHttpProxyCacheServer.getProxyUrl(rawUrl);
        // Only an http proxy url is fetched; any other form returned by the proxy server is
        // skipped without reading.
        if (!proxyUrl.startsWith("http")) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(proxyUrl).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[8 * 1024];
            int read = 0;
            int length;
            // Bytes are counted in 8 KiB reads, so about 64 reads reach 512 KiB. Because the check
            // comes before each read, the total can go past PRELOAD_LENGTH by at most one buffer.
            // The loop also stops at end of stream or on interruption.
            while (read < PRELOAD_LENGTH && !Thread.currentThread().isInterrupted() && (length = in.read(buffer)) != -1) {
                read += length;
            }
            in.close();
        } catch (Exception e) {
            // A timeout or other failure is only printed; the task ends, and the url stays in
            // mPreloadTasks.
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
