package app.queue;

public interface b_2 {
    /**
     * Only member; implementers supply an io.reactivex.MaybeSource on each call.
     */
    io.reactivex.MaybeSource d();
}
