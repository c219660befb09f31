/*
 * Runs a side-effect consumer on the error of a Single before passing that error on.
 * subscribeActual wraps the downstream observer in OnErrorObserver. That observer forwards
 * subscription and success unchanged and calls the consumer only on error.
 */
package rx.operators;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;

public final class SingleDoOnError<T> extends Single<T> {

    final SingleSource<T> source;

    final Consumer<? super Throwable> onErrorConsumer;

    public SingleDoOnError(SingleSource<T> source, Consumer<? super Throwable> onErrorConsumer) {
        this.source = source;
        this.onErrorConsumer = onErrorConsumer;
    }

    @Override
    protected void subscribeActual(final SingleObserver<? super T> observer) {
        source.subscribe(new OnErrorObserver(observer));
    }

    final class OnErrorObserver implements SingleObserver<T> {

        private final SingleObserver<? super T> downstream;

        OnErrorObserver(SingleObserver<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            try {
                onErrorConsumer.accept(e);
            } catch (Throwable ex) {
                // Fatal errors are rethrown. Any other failure of the consumer is joined with the
                // original error, original first, so downstream still gets exactly one onError.
                Exceptions.throwIfFatal(ex);
                e = new CompositeException(e, ex);
            }
            downstream.onError(e);
        }

    }
}
