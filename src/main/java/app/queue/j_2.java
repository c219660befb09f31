/*
 * Declares queue operations: clear, an emptiness check, offer, and a poll that may throw.
 */
package app.queue;

public interface j_2 {
    void clear();

    boolean isEmpty();

    boolean offer(Object p0);

    Object poll() throws Throwable;
}
