package app.queue;

import io.reactivex.CompletableSource;

public interface d_2 {
    /**
     * Only member; implementers supply a CompletableSource on each call.
     */
    CompletableSource a();
}
