/*
 * Wraps a local file as an OkHttp request body that streams it in 4 KB chunks and reports upload
 * progress to an OnMultiCallBack at most once every 500 ms. create returns null instead of a body
 * when the file is null or missing, so callers must check before building a request.
 */
package com.draralio.sdk.common.net;

import android.os.SystemClock;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

public class FileBodyHelper {

    public static RequestBody create(final MediaType contentType, final File file, final OnMultiCallBack listener) {
        if (file == null || !file.exists()) {
            return null;
        }

        return new RequestBody() {
            //上次进度回调时间
            private long lastTime = 0;

            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            // Reads straight into the sink's buffer and flushes after each chunk, so progress
            // counts bytes handed to the sink; lastTime starts at 0, so the first chunk reports,
            // and the last chunk reports only if 500 ms have passed since the previous report.
            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long uploadSize = 0;
                Source source = null;

                try {
                    source = Okio.source(file);
                    long readCount;

                    while ((readCount = source.read(sink.buffer(), 4096)) != -1) {
                        uploadSize += readCount;
                        sink.flush();

                        if (SystemClock.uptimeMillis() - lastTime > 500) {
                            lastTime = SystemClock.uptimeMillis();
                            listener.onProgress(uploadSize, contentLength());
                        }
                    }
                } finally {
                    // Closes the file source even when reading or the listener throws.
                    Util.closeQuietly(source);
                }
            }
        };
    }
}
