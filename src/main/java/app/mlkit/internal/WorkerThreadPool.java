package app.mlkit.internal;

import android.os.Process;

/** The worker threads' entry: tasks run at background priority. */
final class WorkerThreadPool {
    private WorkerThreadPool() {
    }

    static void access$1200(Runnable runnable) {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        runnable.run();
    }
}
