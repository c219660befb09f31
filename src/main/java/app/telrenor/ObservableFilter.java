/*
 * Observable operator that forwards only the items the predicate accepts. It supports operator
 * fusion, where a fused consumer pulls items through poll instead of receiving them in onNext.
 */
package app.telrenor;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.observers.BasicFuseableObserver;

public final class ObservableFilter extends UpstreamOperator {

    final Predicate predicate;

    public ObservableFilter(ObservableSource source, Predicate predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer observer) {
        source.subscribe(new FilterObserver(observer, predicate));
    }

    static final class FilterObserver extends BasicFuseableObserver {

        final Predicate predicate;

        FilterObserver(Observer downstream, Predicate predicate) {
            super(downstream);
            this.predicate = predicate;
        }

        @Override
        public void onNext(Object t) {
            if (sourceMode == NONE) {
                boolean b;

                try {
                    b = predicate.test(t);
                } catch (Throwable e) {
                    fail(e);
                    return;
                }

                if (b) {
                    downstream.onNext(t);
                }
            } else {
                // In a fused mode no value is delivered here; the null onNext only tells
                // downstream to drain, and filtering happens in poll.
                downstream.onNext(null);
            }
        }

        @Override
        public int requestFusion(int mode) {
            // Refuses fusion when the request includes the boundary flag, which keeps the
            // predicate off another thread. Otherwise it forwards the request upstream and records
            // the granted mode in sourceMode.
            return transitiveBoundaryFusion(mode);
        }

        @Override
        public Object poll() throws Exception {
            for (; ; ) {
                Object v = qd.poll();

                // Skips rejected items; a null means nothing is available and is passed on as is.
                if (v == null || predicate.test(v)) {
                    return v;
                }
            }
        }
    }
}
