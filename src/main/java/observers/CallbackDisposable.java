/*
 * CompletableObserver that ignores completion and reports errors to the global RxJavaPlugins
 * handler wrapped in OnErrorNotImplementedException, while holding its upstream Disposable in the
 * AtomicReference so that dispose can cancel it. Both terminal signals mark the reference
 * DISPOSED, which is what isDisposed checks.
 */
package observers;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackDisposable extends AtomicReference implements CompletableObserver, Disposable {
   @Override
   public void onComplete() {
      // lazySet drops the upstream reference without disposing it, since the source has already
      // terminated.
      this.lazySet(DisposableHelper.DISPOSED);
   }

   @Override
   public void onSubscribe(Disposable disposable) {
      // If a Disposable is already set, setOnce disposes the new one and reports the duplicate to
      // RxJavaPlugins.
      DisposableHelper.setOnce(this, disposable);
   }

   @Override
   public void dispose() {
      DisposableHelper.dispose(this);
   }

   @Override
   public boolean isDisposed() {
      boolean disposed;
      if(this.get() == DisposableHelper.DISPOSED) {
         disposed = true;
      } else {
         disposed = false;
      }

      return disposed;
   }

   @Override
   public void onError(Throwable error) {
      this.lazySet(DisposableHelper.DISPOSED);
      RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
   }
}
