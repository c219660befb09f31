package app.queue;

/**
 * Combines f_2 with org.reactivestreams.Subscription and declares nothing of its own.
 */
public interface g_2 extends f_2, org.reactivestreams.Subscription {}
