package com.app.tobo.insurance.executor;

import com.app.tobo.insurance.pool.TaskExecutor;

/**
 * Lazily creates the shared TaskExecutor with double-checked locking.
 */
public class ExecutorHolder {
    /**
     * Volatile, so the double-checked lock below publishes the executor safely across threads.
     */
    static volatile TaskExecutor instance;

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (ExecutorHolder.class) {
                if (instance == null) {
                    instance = new TaskExecutor(5, 5, 3000L);
                }
            }
        }

        return instance;
    }
}
