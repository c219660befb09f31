package app.mlkit.internal;

/** Runs one task of a SerialExecutor, then hands the executor its next queued task. */
final class SerialTask implements Runnable {
    private final SerialExecutor executor;
    private final Runnable runnable;

    SerialTask(SerialExecutor executor, Runnable runnable) {
        this.executor = executor;
        this.runnable = runnable;
    }

    public void run() {
        SerialExecutor.holderOf(executor).set(Thread.currentThread());
        try {
            runnable.run();
        } finally {
            SerialExecutor.holderOf(executor).set(null);
            SerialExecutor.runNextOf(executor);
        }
    }
}
