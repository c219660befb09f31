/*
 * Runs a side-effect consumer on the success value of a Single before passing the value on.
 * OnSuccessObserver forwards subscription and errors unchanged. On success it calls the consumer
 * first and only then delivers the value.
 */
package rx.operators;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;

public final class SingleDoOnSuccess<T> extends Single<T> {

    final SingleSource<T> source;

    final Consumer<? super T> onSuccessConsumer;

    public SingleDoOnSuccess(SingleSource<T> source, Consumer<? super T> onSuccessConsumer) {
        this.source = source;
        this.onSuccessConsumer = onSuccessConsumer;
    }

    @Override
    protected void subscribeActual(final SingleObserver<? super T> observer) {
        source.subscribe(new OnSuccessObserver(observer));
    }

    final class OnSuccessObserver implements SingleObserver<T> {

        private final SingleObserver<? super T> downstream;

        OnSuccessObserver(SingleObserver<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            try {
                onSuccessConsumer.accept(value);
            } catch (Throwable e) {
                // A non-fatal failure of the consumer turns the success into an error: downstream
                // gets the consumer's exception and never receives the value. The return keeps
                // onSuccess from following onError.
                Exceptions.throwIfFatal(e);
                downstream.onError(e);
                return;
            }

            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

    }
}
