package completable;

import io.reactivex.exceptions.CompositeException;

/**
 * Runs side-effect callbacks around a Completable's signals. Signals change only when a callback
 * throws.
 */
public final class CompletablePeek extends eb.b_2 {
   final kb.a_2 onAfterTerminate;
   final kb.a_2 onComplete;
   final kb.d_2 onError;
   final kb.a_2 onEvent;
   final kb.d_2 onSubscribe;
   final kb.a_2 onTerminate;
   final eb.d_2 source;

   public CompletablePeek(eb.d_2 source, kb.d_2 onSubscribe, kb.d_2 onError, kb.a_2 onComplete, kb.a_2 onTerminate, kb.a_2 onAfterTerminate, kb.a_2 onEvent) {
      this.source = source;
      this.onSubscribe = onSubscribe;
      this.onError = onError;
      this.onComplete = onComplete;
      this.onTerminate = onTerminate;
      this.onAfterTerminate = onAfterTerminate;
      this.onEvent = onEvent;
   }

   protected void p(eb.c_2 observer) {
      this.source.b(new PeekObserver(observer));
   }

   final class PeekObserver implements eb.c_2, hb.b_2 {
      hb.b_2 upstream;
      final eb.c_2 downstream;

      PeekObserver(eb.c_2 downstream) {
         this.downstream = downstream;
      }

      @Override
      public void a() {
         if(this.upstream == lb.b_2.DISPOSED) {
            return;
         }

         // onComplete and onTerminate run before downstream completes. If either throws,
         // downstream gets that error, and onAfterTerminate is skipped.
         try {
            CompletablePeek.this.onComplete.run();
            CompletablePeek.this.onTerminate.run();
         } catch (Throwable error) {
            ib.a_2.b(error);
            this.downstream.onError(error);
            return;
         }

         this.downstream.a();
         this.runAfterTerminate();
      }

      /**
       * Runs after downstream has been signalled, so a failure here cannot reach downstream and
       * goes to zb.a_2.q.
       */
      void runAfterTerminate() {
         try {
            CompletablePeek.this.onAfterTerminate.run();
         } catch (Throwable error) {
            ib.a_2.b(error);
            zb.a_2.q(error);
         }
      }

      @Override
      public void c(hb.b_2 disposable) {
         try {
            CompletablePeek.this.onSubscribe.accept(disposable);
         } catch (Throwable error) {
            ib.a_2.b(error);
            disposable.dispose();
            this.upstream = lb.b_2.DISPOSED;
            lb.c_2.error(error, this.downstream);
            return;
         }

         if(lb.b_2.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.c(this);
         }
      }

      /**
       * onEvent runs before upstream is disposed, and a failure in it does not prevent the
       * disposal.
       */
      @Override
      public void dispose() {
         try {
            CompletablePeek.this.onEvent.run();
         } catch (Throwable error) {
            ib.a_2.b(error);
            zb.a_2.q(error);
         }

         this.upstream.dispose();
      }

      @Override
      public boolean isDisposed() {
         return this.upstream.isDisposed();
      }

      @Override
      public void onError(Throwable error) {
         // Set after a failed onSubscribe: the error already went downstream, so this one is not
         // sent again.
         if(this.upstream == lb.b_2.DISPOSED) {
            zb.a_2.q(error);
            return;
         }

         try {
            CompletablePeek.this.onError.accept(error);
            CompletablePeek.this.onTerminate.run();
         } catch (Throwable callbackError) {
            ib.a_2.b(callbackError);
            error = new CompositeException(error, callbackError);
         }

         this.downstream.onError(error);
         this.runAfterTerminate();
      }
   }
}
