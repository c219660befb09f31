/*
 * Runnable whose run does nothing, for places that need a task with no effect.
 */
package app.mlkit.internal;

public final class NoOpRunnable implements Runnable {
    public final void run() {
    }
}
