/*
 * Completable that subscribes to an array of completable sources one at a time, starting each only
 * after the previous one completes, and completes after the last one. An error from any source
 * goes straight downstream and ends the chain. A single inner observer is reused for every source.
 * Its atomic counter and index are the shared state that lets synchronous completions continue the
 * loop instead of recursing.
 */
package completable;

import java.util.concurrent.atomic.AtomicInteger;

public final class CompletableConcatArray extends io.reactivex.Completable {
   final io.reactivex.CompletableSource[] sources;

   public CompletableConcatArray(io.reactivex.CompletableSource[] sources) {
      this.sources = sources;
   }

   public void subscribeActual(io.reactivex.CompletableObserver observer) {
      CompletableConcatArray.ConcatInnerObserver inner = new CompletableConcatArray.ConcatInnerObserver(observer, this.sources);
      // Downstream receives the sequential disposable before any source is subscribed. Disposing
      // it stops the loop at its next check.
      observer.onSubscribe(inner.sequentialDisposable);
      inner.next();
   }

   static final class ConcatInnerObserver extends AtomicInteger implements io.reactivex.CompletableObserver {
      int index;
      final io.reactivex.CompletableObserver downstream;
      final io.reactivex.CompletableSource[] sources;
      final io.reactivex.internal.disposables.SequentialDisposable sequentialDisposable;

      ConcatInnerObserver(io.reactivex.CompletableObserver downstream, io.reactivex.CompletableSource[] sources) {
         this.downstream = downstream;
         this.sources = sources;
         this.sequentialDisposable = new io.reactivex.internal.disposables.SequentialDisposable();
      }

      @Override
      public void onComplete() {
         this.next();
      }

      @Override
      public void onError(Throwable error) {
         this.downstream.onError(error);
      }

      @Override
      public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
         // replace swaps in the new source's disposable without disposing the previous one, which
         // has already completed.
         this.sequentialDisposable.replace(disposable);
      }

      // Subscribes to the sources one after another; the counter keeps reentrant calls from running the loop twice
      void next() {
         // Example with two sources that complete synchronously: the counter goes from 0 to 1, and
         // source 0 completes inside subscribe. Its next call only raises the counter to 2, and
         // the decrement leaves 1, so the loop takes source 1. The same happens again until index
         // 2 equals the length and onComplete fires. An empty array completes at once.
         if(!this.sequentialDisposable.isDisposed() && this.getAndIncrement() == 0) {
            io.reactivex.CompletableSource[] sources = this.sources;

            do {
               if(this.sequentialDisposable.isDisposed()) {
                  return;
               }

               int current = this.index;
               this.index = current + 1;
               if(current == sources.length) {
                  this.downstream.onComplete();
                  return;
               }

               sources[current].subscribe(this);
            } while(this.decrementAndGet() != 0);

         }
      }
   }
}
