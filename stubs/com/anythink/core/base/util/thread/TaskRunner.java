// Stand-in for the TopOn ad SDK (no ad server): runs tasks on a background thread.
package com.anythink.core.base.util.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskRunner {
    private static final TaskRunner INSTANCE = new TaskRunner();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "anythink-task");
        thread.setDaemon(true);
        return thread;
    });

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
