package app.queue;

public interface c_2 {
    /**
     * Only member; implementers supply an io.reactivex.ObservableSource on each call.
     */
    io.reactivex.ObservableSource b();
}
