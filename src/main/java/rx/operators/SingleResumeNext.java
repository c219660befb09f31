/*
 * Switches a Single to a fallback source chosen from its error. ResumeNextObserver subscribes to
 * the main source and passes success straight down. On error it asks nextFunction for a fallback
 * Single and subscribes to it with a ResumeSingleObserver that reports to the same downstream. The
 * observer itself is the Disposable given to downstream, so one dispose reaches whichever source
 * is active.
 */
package rx.operators;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.ResumeSingleObserver;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleResumeNext<T> extends Single<T> {

    final SingleSource<? extends T> source;

    final Function<? super Throwable, ? extends SingleSource<? extends T>> nextFunction;

    public SingleResumeNext(SingleSource<? extends T> source,
            Function<? super Throwable, ? extends SingleSource<? extends T>> nextFunction) {
        this.source = source;
        this.nextFunction = nextFunction;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new ResumeNextObserver<T>(observer, nextFunction));
    }

    /**
     * Extends AtomicReference to hold the current upstream Disposable, and that reference is what
     * dispose and isDisposed act on.
     */
    static final class ResumeNextObserver<T>
            extends AtomicReference<Disposable>
            implements SingleObserver<T>, Disposable {

        final SingleObserver<? super T> downstream;

        final Function<? super Throwable, ? extends SingleSource<? extends T>> nextFunction;

        ResumeNextObserver(SingleObserver<? super T> observer,
                Function<? super Throwable, ? extends SingleSource<? extends T>> nextFunction) {
            this.downstream = observer;
            this.nextFunction = nextFunction;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce accepts only the first Disposable, so downstream.onSubscribe runs once.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {

            SingleSource<? extends T> source;

            try {
                // A null fallback becomes a NullPointerException here and is handled like any
                // other failure of nextFunction.
                source = ObjectHelper.requireNonNull(nextFunction.apply(e), "The nextFunction returned a null SingleSource.");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // A non-fatal failure ends the stream with both the original error and the new
                // one, and no fallback is subscribed.
                downstream.onError(new CompositeException(e, ex));
                return;
            }

            // ResumeSingleObserver places the fallback's Disposable into this reference, so
            // disposing this observer also cancels the fallback. Errors from the fallback go
            // straight downstream and are not resumed again.
            source.subscribe(new ResumeSingleObserver<T>(this, downstream));
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

    }
}
