package app.mlkit.internal;

import java.util.concurrent.Executor;

/** A task waiting in a SerialExecutor's queue, with the executor it is to run on. */
final class QueuedTask {
    final Executor executor;
    final Runnable runnable;

    QueuedTask(Executor executor, Runnable runnable, Object unused) {
        this.executor = executor;
        this.runnable = runnable;
    }
}
