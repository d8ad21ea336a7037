package com.app.tobo.insurance.pool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared thread pool; tasks beyond the running threads wait in an unbounded queue.
 */
public class TaskExecutor extends ThreadPoolExecutor {

    /**
     * @param keepAliveMillis how long threads above the core size wait for work before ending
     */
    public TaskExecutor(int corePoolSize, int maximumPoolSize, long keepAliveMillis) {
        // The queue never fills, so the pool never grows past corePoolSize and extra tasks wait. A
        // maximumPoolSize above the core size therefore has no effect.
        super(corePoolSize, maximumPoolSize, keepAliveMillis, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }
}
