/*
 * Completable that passes the source's signals through unchanged, except errors. An error becomes
 * a completion when the predicate accepts it. The source's disposable goes straight downstream, so
 * disposal needs no extra state here.
 */
package completable;

import io.reactivex.exceptions.CompositeException;

public final class CompletableOnErrorComplete extends io.reactivex.Completable {
   final io.reactivex.functions.Predicate predicate;
   final io.reactivex.CompletableSource source;

   public CompletableOnErrorComplete(io.reactivex.CompletableSource source, io.reactivex.functions.Predicate predicate) {
      this.source = source;
      this.predicate = predicate;
   }

   protected void subscribeActual(io.reactivex.CompletableObserver observer) {
      this.source.subscribe(new OnErrorCompleteObserver(observer));
   }

   final class OnErrorCompleteObserver implements io.reactivex.CompletableObserver {
      private final io.reactivex.CompletableObserver downstream;

      OnErrorCompleteObserver(io.reactivex.CompletableObserver downstream) {
         this.downstream = downstream;
      }

      @Override
      public void onComplete() {
         this.downstream.onComplete();
      }

      @Override
      public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
         this.downstream.onSubscribe(disposable);
      }

      @Override
      public void onError(Throwable error) {
         boolean shouldComplete;
         try {
            shouldComplete = CompletableOnErrorComplete.this.predicate.test(error);
         } catch (Throwable predicateError) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(predicateError);
            this.downstream.onError(new CompositeException(error, predicateError));
            return;
         }

         // A false result passes the original error on unchanged.
         if(shouldComplete) {
            this.downstream.onComplete();
         } else {
            this.downstream.onError(error);
         }
      }
   }
}
