package completable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Completes once every source has completed, in array order. The first error goes downstream, and
 * later sources are never subscribed.
 */
public final class CompletableConcatArray extends eb.b_2 {
   final eb.d_2[] sources;

   public CompletableConcatArray(eb.d_2[] sources) {
      this.sources = sources;
   }

   public void p(eb.c_2 observer) {
      CompletableConcatArray.ConcatInnerObserver inner = new CompletableConcatArray.ConcatInnerObserver(observer, this.sources);
      // Downstream gets the sequential disposable before any source is subscribed, so disposing it
      // stops the chain at any point.
      observer.c(inner.sequentialDisposable);
      inner.next();
   }

   static final class ConcatInnerObserver extends AtomicInteger implements eb.c_2 {
      int index;
      final eb.c_2 downstream;
      final eb.d_2[] sources;
      final lb.e_2 sequentialDisposable;

      ConcatInnerObserver(eb.c_2 downstream, eb.d_2[] sources) {
         this.downstream = downstream;
         this.sources = sources;
         this.sequentialDisposable = new lb.e_2();
      }

      @Override
      public void a() {
         this.next();
      }

      @Override
      public void onError(Throwable error) {
         this.downstream.onError(error);
      }

      @Override
      public void c(hb.b_2 disposable) {
         this.sequentialDisposable.a(disposable);
      }

      // Subscribes to the sources one after another; the counter keeps reentrant calls from running the loop twice
      void next() {
         if(!this.sequentialDisposable.isDisposed() && this.getAndIncrement() == 0) {
            eb.d_2[] sources = this.sources;

            do {
               if(this.sequentialDisposable.isDisposed()) {
                  return;
               }

               // index counts sources already started. With 3 sources, 0 to 2 subscribe and 3
               // completes downstream. An empty array completes at once.
               int current = this.index;
               this.index = current + 1;
               if(current == sources.length) {
                  this.downstream.a();
                  return;
               }

               // A source that completes during this call only raises the counter, so the loop
               // moves on here instead of nesting calls.
               sources[current].b(this);
            } while(this.decrementAndGet() != 0);

         }
      }
   }
}
