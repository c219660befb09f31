package app.queue;

public interface c_2 {
    /**
     * Only member; implementers supply an eb.j_2 on each call.
     */
    eb.j_2 b();
}
