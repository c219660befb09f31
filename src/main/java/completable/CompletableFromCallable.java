/*
 * Completable that calls a callable synchronously on the subscribing thread, throws away its
 * return value, and completes, or reports its exception as an error.
 */
package completable;

import java.util.concurrent.Callable;

public final class CompletableFromCallable extends io.reactivex.Completable {
   final Callable callable;

   public CompletableFromCallable(Callable callable) {
      this.callable = callable;
   }

   protected void subscribeActual(io.reactivex.CompletableObserver observer) {
      io.reactivex.disposables.Disposable disposable = io.reactivex.disposables.Disposables.empty();
      observer.onSubscribe(disposable);

      try {
         this.callable.call();
      } catch (Throwable error) {
         // Fatal errors are rethrown. Other outcomes reach the observer only if it has not
         // disposed the empty disposable it received first.
         io.reactivex.exceptions.Exceptions.throwIfFatal(error);
         if(!disposable.isDisposed()) {
            observer.onError(error);
         }

         return;
      }

      if(!disposable.isDisposed()) {
         observer.onComplete();
      }

   }
}
