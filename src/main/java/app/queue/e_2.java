package app.queue;

/**
 * Combines f_2 with hb.b_2 and declares nothing of its own.
 */
public interface e_2 extends f_2, hb.b_2 {}
