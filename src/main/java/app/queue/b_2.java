package app.queue;

public interface b_2 {
    /**
     * Only member; implementers supply an eb.f_2 on each call.
     */
    eb.f_2 d();
}
