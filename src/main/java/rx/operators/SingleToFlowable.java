/*
 * Exposes a Single as a Flowable of at most one item. SingleToFlowableSubscriber is both the
 * Single's observer and the Subscription handed to the Subscriber. Its deferred-scalar base holds
 * a success value until the Subscriber requests it.
 */
package rx.operators;

import io.reactivex.Flowable;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.subscriptions.DeferredScalarSubscription;
import org.reactivestreams.Subscriber;

public final class SingleToFlowable<T> extends Flowable<T> {

    final SingleSource<? extends T> source;

    public SingleToFlowable(SingleSource<? extends T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new SingleToFlowableSubscriber<T>(s));
    }

    static final class SingleToFlowableSubscriber<T> extends DeferredScalarSubscription<T> implements SingleObserver<T> {

        Disposable upstream;

        SingleToFlowableSubscriber(Subscriber<? super T> actual) {
            super(actual);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second Disposable. upstream is set before downstream.onSubscribe,
            // so a cancel made from inside that call already finds it.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // complete delivers the value and onComplete only once downstream has requested; until
            // then the value waits for the request.
            complete(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void cancel() {
            // Marks the subscription cancelled, then disposes the Single so it stops producing.
            super.cancel();
            upstream.dispose();
        }
    }
}
