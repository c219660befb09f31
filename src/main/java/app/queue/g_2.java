package app.queue;

/**
 * Combines f_2 with Pc.c_2 and declares nothing of its own.
 */
public interface g_2 extends f_2, Pc.c_2 {}
