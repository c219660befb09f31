/*
 * Completable that runs an action synchronously on the subscribing thread, then completes, or
 * reports the action's exception as an error.
 */
package completable;

public final class CompletableFromAction extends io.reactivex.Completable {
   final io.reactivex.functions.Action action;

   public CompletableFromAction(io.reactivex.functions.Action action) {
      this.action = action;
   }

   protected void subscribeActual(io.reactivex.CompletableObserver observer) {
      io.reactivex.disposables.Disposable disposable = io.reactivex.disposables.Disposables.empty();
      observer.onSubscribe(disposable);

      try {
         this.action.run();
      } catch (Throwable error) {
         // Fatal errors are rethrown. Other errors, and completion, are signalled only if the
         // observer has not disposed the empty disposable it was given before the action ran.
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
