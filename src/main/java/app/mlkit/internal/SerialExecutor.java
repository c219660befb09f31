/*
 * Runs submitted runnables one at a time in submission order, each on the executor supplied with
 * it. The first caller sets the running flag and starts its task at once, and while the flag is
 * set later callers are queued. runNext takes the next queued task or, when the queue is empty,
 * clears the flag.
 */
package app.mlkit.internal;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

public class SerialExecutor {

    private final Object lock = new Object();

    private final Queue queue = new ArrayDeque();

    private boolean running;

    private final AtomicReference holder = new AtomicReference();

    static AtomicReference holderOf(SerialExecutor executor) {
        return executor.holder;
    }

    static void runNextOf(SerialExecutor executor) {
        executor.runNext();
    }

    // Takes the next queued task under the lock, then runs it outside the lock
    private final void runNext() {
        QueuedTask queuedTask;
        synchronized (this.lock) {
            if (this.queue.isEmpty()) {
                this.running = false;
                return;
            }
            queuedTask = (QueuedTask) this.queue.remove();
        }

        executeNow(queuedTask.executor, queuedTask.runnable);
    }

    private final void executeNow(Executor executor, Runnable runnable) {
        SerialTask task = new SerialTask(this, runnable);

        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            this.runNext();
        }

    }
    public void execute(Executor executor, Runnable runnable) {
        // The check and the flag set happen under the lock so two concurrent callers cannot both
        // start a task; the task itself is started outside the lock.
        synchronized (this.lock) {
            if (this.running) {
                this.queue.add(new QueuedTask(executor, runnable, null));
                return;
            }
            this.running = true;
        }
        executeNow(executor, runnable);
    }
}
