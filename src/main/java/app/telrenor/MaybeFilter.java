/*
 * Observable operator that reduces its source to one boolean, followed by onComplete: true at the
 * first item that passes the predicate, or false if the source completes with no match. A match
 * disposes the source, so later items are never tested. The done flag lets at most one result
 * reach downstream.
 */
package app.telrenor;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class MaybeFilter extends UpstreamOperator {

    final Predicate predicate;

    public MaybeFilter(ObservableSource source, Predicate predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(Observer downstream) {
        source.subscribe(new FilterMaybeObserver(downstream, predicate));
    }

    static final class FilterMaybeObserver implements Observer, Disposable {
        final Observer downstream;

        final Predicate predicate;

        Disposable upstream;

        boolean done;

        FilterMaybeObserver(Observer actual, Predicate predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(Object value) {
            if (done) {
                return;
            }

            boolean b;
            try {
                b = predicate.test(value);
            } catch (Throwable ex) {
                // throwIfFatal rethrows fatal JVM errors; any other predicate failure disposes the
                // source and becomes onError.
                Exceptions.throwIfFatal(ex);
                upstream.dispose();
                onError(ex);
                return;
            }

            if (b) {
                // Example: with source 1, 2, 3 and predicate x > 1, item 2 sets done, disposes the
                // source and emits true then onComplete; item 3 is never tested.
                done = true;
                upstream.dispose();

                downstream.onNext(true);
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // An error after a result was sent goes to the global RxJavaPlugins handler
                // instead of downstream.
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                downstream.onNext(false);
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
