package app.queue;

public interface a_2 extends eb.i_2 {
    /**
     * Adds a single method taking a value and returning a boolean.
     */
    boolean f(Object p0);
}
