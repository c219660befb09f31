/*
 * Single version of the any-match check: it succeeds with true at the first item the predicate
 * accepts, or with false if the source completes without one. fuseToObservable returns a
 * MaybeFilter over the same source and predicate, passed through the RxJavaPlugins assembly hook,
 * which gives the same answer as an Observable.
 */
package app.telrenor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.plugins.RxJavaPlugins;

public final class SingleFilter extends Single implements FuseToObservable {

    final ObservableSource source;
    final Predicate predicate;

    public SingleFilter(ObservableSource source, Predicate predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public Observable fuseToObservable() {
        return RxJavaPlugins.onAssembly(new MaybeFilter(source, predicate));
    }

    @Override
    protected void subscribeActual(SingleObserver observer) {
        source.subscribe(new FilterSingleObserver(observer, predicate));
    }

    static final class FilterSingleObserver implements Observer, Disposable {
        final SingleObserver downstream;

        final Predicate predicate;

        Disposable upstream;

        boolean done;

        FilterSingleObserver(SingleObserver actual, Predicate predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second upstream disposable, so downstream receives onSubscribe
            // only once.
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
                // A fatal JVM error is rethrown; other predicate errors dispose the source and
                // fail the Single.
                Exceptions.throwIfFatal(ex);
                upstream.dispose();
                onError(ex);
                return;
            }

            if (b) {
                // done is set before disposing, so any item or completion that still arrives is
                // ignored. onSuccess is terminal, so no completion signal follows.
                done = true;
                upstream.dispose();

                downstream.onSuccess(true);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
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
                // Example: for source 5, 7 with an even-number predicate, neither item matches, so
                // completion gives onSuccess(false); an empty source gives the same.
                downstream.onSuccess(false);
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
