/*
 * Shared singleton completable that, on each subscription, gives the observer an empty disposable
 * and then completes immediately.
 */
package completable;

public final class CompletableEmpty extends io.reactivex.Completable {
   public static final io.reactivex.Completable INSTANCE = new CompletableEmpty();

   private CompletableEmpty() {
   }

   public void subscribeActual(io.reactivex.CompletableObserver observer) {
      io.reactivex.internal.disposables.EmptyDisposable.complete(observer);
   }
}
