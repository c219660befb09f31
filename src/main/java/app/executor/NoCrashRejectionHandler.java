/*
 * Rejection policy that only logs the executor and the rejected task as a warning, so the task is
 * dropped without an exception reaching the submitter.
 */
package app.executor;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

import app.util2.AppLogger;

public final class NoCrashRejectionHandler implements RejectedExecutionHandler {
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        AppLogger.warn("NoCrashRejectedExecutionHandler", executor + " rejected execution of " + r);
    }
}
