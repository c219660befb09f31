package app.queue;

import listeners.o;

public interface d_2 {
    /**
     * Only member; implementers supply an o on each call.
     */
    o a();
}
