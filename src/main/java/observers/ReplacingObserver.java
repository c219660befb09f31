/*
 * SingleObserver that forwards success and error unchanged to a downstream and installs its
 * upstream Disposable into an AtomicReference supplied by the caller.
 */
package observers;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ReplacingObserver implements SingleObserver {
   final SingleObserver downstream;
   final AtomicReference upstreamRef;

   public ReplacingObserver(AtomicReference upstreamRef, SingleObserver downstream) {
      this.upstreamRef = upstreamRef;
      this.downstream = downstream;
   }

   @Override
   public void onSuccess(Object value) {
      this.downstream.onSuccess(value);
   }

   @Override
   public void onSubscribe(Disposable disposable) {
      // replace swaps in the new Disposable without disposing the previous one, and disposes the
      // new one if the reference already holds DISPOSED.
      DisposableHelper.replace(this.upstreamRef, disposable);
   }

   @Override
   public void onError(Throwable error) {
      this.downstream.onError(error);
   }
}
