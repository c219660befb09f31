/*
 * A Single that emits a fixed value synchronously on each subscribe.
 */
package rx.operators;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposables;

public final class SingleJust<T> extends Single<T> {

    final T value;

    public SingleJust(T value) {
        this.value = value;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        // The Disposable is already disposed because emission finishes within this call and there
        // is nothing to cancel.
        observer.onSubscribe(Disposables.disposed());
        observer.onSuccess(value);
    }

}
