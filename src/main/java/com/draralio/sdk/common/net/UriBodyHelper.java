/*
 * Wraps a content Uri as an OkHttp request body, resolving it through the ContentResolver of the
 * application held by BaseApp. Like the file variant it streams 4 KB chunks and reports progress
 * at most every 500 ms, but the length is looked up lazily from an asset file descriptor. create
 * returns null when the uri is null or no application is available.
 */
package com.draralio.sdk.common.net;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.SystemClock;

import com.draralio.sdk.common.util.BaseApp;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

public class UriBodyHelper {

    public static RequestBody create(final MediaType contentType, final Uri uri, final OnMultiCallBack listener) {
        if (uri == null || BaseApp.get() == null) {
            return null;
        }

        return new RequestBody() {
            //上次进度回调时间
            private long lastTime = 0;
            // Cached length, 0 until a lookup gives a positive size.
            private long length = 0;

            @Override
            public MediaType contentType() {
                return contentType;
            }

            // Repeats the descriptor lookup on every call while length is 0 or negative, including
            // after UNKNOWN_LENGTH or a failed open, so each progress callback may reopen the Uri;
            // once positive, the cached value is returned.
            @Override
            public long contentLength() {
                if (length <= 0) {
                    try {
                        AssetFileDescriptor fd =
                                BaseApp.get().getContentResolver().openAssetFileDescriptor(uri, "r");

                        if (fd != null) {
                            // The descriptor gives the real size, or UNKNOWN_LENGTH when the
                            // provider cannot tell it.
                            length = fd.getLength();
                            fd.close();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                return length;
            }

            // Opens a new input stream on each call, so every write reads the Uri from the start.
            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                InputStream inputStream =
                        BaseApp.get().getContentResolver().openInputStream(uri);
                long uploadSize = 0;
                Source source = null;

                try {
                    // Thrown inside the try so the finally block still runs.
                    if (inputStream == null) {
                        throw new IOException("uri is error");
                    }

                    source = Okio.source(inputStream);
                    long readCount;

                    while ((readCount = source.read(sink.buffer(), 4096)) != -1) {
                        uploadSize += readCount;
                        sink.flush();

                        if (SystemClock.uptimeMillis() - lastTime > 500) {
                            //每500毫秒进行一次进度回调
                            lastTime = SystemClock.uptimeMillis();
                            listener.onProgress(uploadSize, contentLength());
                        }
                    }
                } finally {
                    // Both the raw stream and the Okio source wrapping it are closed; closing the
                    // stream is not quiet, so an error there propagates out of writeTo.
                    if (inputStream != null) {
                        inputStream.close();
                    }

                    Util.closeQuietly(source);
                }
            }
        };
    }
}
