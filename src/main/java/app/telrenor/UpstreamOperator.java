/*
 * Package-private base for the Observable operators here, holding the upstream source they
 * subscribe to.
 */
package app.telrenor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

abstract class UpstreamOperator extends Observable {
    protected final ObservableSource source;

    UpstreamOperator(ObservableSource source) {
        this.source = source;
    }
}
