/*
 * Singleton Observable that emits no items: each subscriber gets onSubscribe with an empty
 * disposable and then an immediate onComplete. call() always returns null.
 */
package app.telrenor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.EmptyDisposable;
import app.queue.h_2;

public final class EmptyMaybe extends Observable implements h_2 {

    public static final Observable INSTANCE = new EmptyMaybe();

    private EmptyMaybe() { }

    @Override
    protected void subscribeActual(Observer observer) {
        EmptyDisposable.complete(observer);
    }

    @Override
    public Object call() {
        return null;
    }
}
