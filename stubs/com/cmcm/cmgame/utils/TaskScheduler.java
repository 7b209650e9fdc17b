// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the SDK's background tasks one after another on a worker thread. */
public class TaskScheduler {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public static void post(final NamedRunnable task) {
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName(task.getName());
                task.run();
            }
        });
    }

    /** A task with a name for its thread. */
    public abstract static class NamedRunnable implements Runnable {
        public abstract String getName();
    }
}
