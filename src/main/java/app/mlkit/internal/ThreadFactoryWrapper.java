/*
 * ThreadFactory that delegates thread creation but gives each new thread a lambda which passes the
 * original runnable to a WorkerThreadPool static method instead of running it directly.
 */
package app.mlkit.internal;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryWrapper implements ThreadFactory {
    public final ThreadFactory delegate;

    public ThreadFactoryWrapper(ThreadFactory delegate) {
        this.delegate = delegate;
    }

    public final Thread newThread(Runnable runnable) {
        Runnable wrapped = () -> {
            WorkerThreadPool.access$1200(runnable);
        };
        return this.delegate.newThread(wrapped);
    }
}
