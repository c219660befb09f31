/*
 * Wraps a thread pool so that submitted tasks can be cancelled in groups by a string tag. Every
 * submit path hands the task to the pool first. It then records a weak reference to the returned
 * Future under a tag, or under one fixed default tag when none is given. cancelByTag and cancelAll
 * cancel the recorded futures. afterExecute, which runs on the worker after each task, prunes
 * entries whose future has finished or been collected. Every read and write of the tag map and the
 * scratch list happens under one lock object.
 */
package app.executor;

import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.Multimap;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CancelableThreadPoolExecutor extends ThreadPoolExecutor {
    /**
     * Scratch list reused by each sweep. Entries to drop are gathered here while walking the
     * multimap and removed only afterward, because removing from the map while iterating its
     * entries view would fail. It is cleared at the end of every sweep and only touched under
     * lock.
     */
    private final Collection<Map.Entry<String, WeakReference<Future<?>>>> doneEntries;
    /**
     * Maps each tag to its futures. References are weak, so a future the caller no longer holds
     * can be collected; its entry then returns null from get() until a sweep removes it.
     */
    private final Multimap<String, WeakReference<Future<?>>> futures = LinkedListMultimap.create();
    private final Object lock = new Object();

    public CancelableThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler);
        this.doneEntries = new LinkedList();

    }

    /**
     * Uses one worker and an unbounded queue, so tasks run one at a time in submission order. A
     * rejected task is logged instead of throwing.
     */
    public static CancelableThreadPoolExecutor createSingleThread() {
        return new CancelableThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new NoCrashRejectionHandler());
    }

    public void cancelAll() {
        synchronized (this.lock) {
            for (Map.Entry<String, WeakReference<Future<?>>> entry : this.futures.entries()) {
                Future<?> future = entry.getValue().get();
                if (future != null) {
                    // Passing true interrupts a task that is already running; on a future that has
                    // already finished the call has no effect, so done entries need no separate
                    // check.
                    future.cancel(true);
                }
            }
            this.futures.clear();
        }
    }

    // Cancels the pending futures with the given tag and drops finished or cancelled entries
    public void cancelByTag(String tag) {
        // A null tag means every tag, not just the default tag.
        if (tag == null) {
            cancelAll();
        } else {
            synchronized (this.lock) {
                for (Map.Entry<String, WeakReference<Future<?>>> entry : this.futures.entries()) {
                    Future<?> future = entry.getValue().get();
                    if (future != null && !future.isDone()) {
                        // An entry is kept only if its future is alive, unfinished and under
                        // another tag. Every other entry, whether collected, already done or
                        // cancelled just below, falls through to the removal list.
                        if (!tag.equals(entry.getKey())) {
                            continue;
                        }
                        future.cancel(true);
                    }
                    this.doneEntries.add(entry);
                }
                for (Map.Entry<String, WeakReference<Future<?>>> entry2 : this.doneEntries) {
                    // WeakReference equality is identity, so this removes exactly the recorded
                    // pair and leaves other entries with the same tag alone.
                    this.futures.remove(entry2.getKey(), entry2.getValue());
                }
                this.doneEntries.clear();
            }
        }
    }

    public Future<?> submitWithTag(String tag, Runnable task) {
        // The superclass submit is called, not this class's override, so the task is recorded only
        // once, by the put below.
        Future<?> future = super.submit(task);
        synchronized (this.lock) {
            this.futures.put(tag == null ? "com.smartatoms.jalvazo.utils.concurrent.CancelableThreadPoolExecutor.tags.DEFAULT" : tag, new WeakReference(future));
            return future;
        }
    }

    public Future<?> submit(Runnable task) {
        Future<?> future = super.submit(task);
        synchronized (this.lock) {
            this.futures.put("com.smartatoms.jalvazo.utils.concurrent.CancelableThreadPoolExecutor.tags.DEFAULT", new WeakReference(future));
        }
        return future;
    }

    public <T> Future<T> submit(Runnable task, T result) {
        Future<T> future = super.submit(task, result);
        synchronized (this.lock) {
            this.futures.put("com.smartatoms.jalvazo.utils.concurrent.CancelableThreadPoolExecutor.tags.DEFAULT", new WeakReference(future));
        }
        return future;
    }

    public <T> Future<T> submit(Callable<T> task) {
        Future<T> future = super.submit(task);
        synchronized (this.lock) {
            this.futures.put("com.smartatoms.jalvazo.utils.concurrent.CancelableThreadPoolExecutor.tags.DEFAULT", new WeakReference(future));
        }
        return future;
    }

    protected void afterExecute(Runnable runnable, Throwable thrown) {
        super.afterExecute(runnable, thrown);
        // Runs on the worker thread after the task's run has returned, when its FutureTask is
        // already done. So the finished task's own entry is pruned here, along with any others
        // that are done or collected.
        synchronized (this.lock) {
            for (Map.Entry<String, WeakReference<Future<?>>> entry : this.futures.entries()) {
                Future<?> future = entry.getValue().get();
                if (future == null || future.isDone()) {
                    this.doneEntries.add(entry);
                }
            }
            for (Map.Entry<String, WeakReference<Future<?>>> entry2 : this.doneEntries) {
                this.futures.remove(entry2.getKey(), entry2.getValue());
            }
            this.doneEntries.clear();
        }
    }
}
