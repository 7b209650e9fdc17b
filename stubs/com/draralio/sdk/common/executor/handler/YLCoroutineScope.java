// Stand-in for an internal of YiLan, the short-video SDK (com.draralio.sdk), with only the members
// that the SDK copies in src/main/java call.
package com.draralio.sdk.common.executor.handler;

import android.os.Handler;
import android.os.Looper;

import com.draralio.sdk.common.executor.Dispatcher;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks on a background thread (IO) or on the main thread (MAIN). */
public class YLCoroutineScope {
    public static final YLCoroutineScope instance = new YLCoroutineScope();

    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void execute(Dispatcher dispatcher, Runnable task) {
        if (dispatcher == Dispatcher.MAIN) main.post(task);
        else io.execute(task);
    }
}
