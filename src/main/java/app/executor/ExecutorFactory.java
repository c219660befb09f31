/*
 * Builds a pool of exactly nThreads workers with an unbounded queue for waiting tasks. Prefix
 * becomes the thread name format, so it may hold a %d placeholder for the thread number.
 */
package app.executor;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorFactory {
    public static ExecutorService newNamedFixedPool(int nThreads, String prefix) {
        return new ThreadPoolExecutor(nThreads, nThreads, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new ThreadFactoryBuilder().setNameFormat(prefix).build());
    }
}
