package completable;

import io.reactivex.exceptions.CompositeException;

/**
 * On error, subscribes to the Completable the mapper returns for that error. Completion passes
 * straight through.
 */
public final class CompletableResumeNext extends eb.b_2 {
   final kb.e_2 errorMapper;
   final eb.d_2 source;

   public CompletableResumeNext(eb.d_2 source, kb.e_2 errorMapper) {
      this.source = source;
      this.errorMapper = errorMapper;
   }

   protected void p(eb.c_2 observer) {
      lb.e_2 sequentialDisposable = new lb.e_2();
      // Downstream holds this one disposable for both the source and the fallback, so disposing it
      // stops whichever is running.
      observer.c(sequentialDisposable);
      this.source.b(new ResumeNextObserver(observer, sequentialDisposable));
   }

   final class ResumeNextObserver implements eb.c_2 {
      final eb.c_2 downstream;
      final lb.e_2 sequentialDisposable;

      ResumeNextObserver(eb.c_2 downstream, lb.e_2 sequentialDisposable) {
         this.downstream = downstream;
         this.sequentialDisposable = sequentialDisposable;
      }

      @Override
      public void a() {
         this.downstream.a();
      }

      @Override
      public void c(hb.b_2 disposable) {
         this.sequentialDisposable.b(disposable);
      }

      @Override
      public void onError(Throwable error) {
         eb.d_2 fallback;
         try {
            fallback = (eb.d_2) CompletableResumeNext.this.errorMapper.apply(error);
         } catch (Throwable mapperError) {
            ib.a_2.b(mapperError);
            this.downstream.onError(new CompositeException(mapperError, error));
            return;
         }

         // A null fallback becomes a NullPointerException whose cause is the original error.
         if(fallback == null) {
            Throwable nullError = new NullPointerException("The CompletableConsumable returned is null");
            nullError.initCause(error);
            this.downstream.onError(nullError);
            return;
         }

         // Continue with the source returned for the error
         fallback.b(new FallbackObserver());
      }

      /**
       * Errors from the fallback go downstream as they are and are never mapped again.
       */
      final class FallbackObserver implements eb.c_2 {
         @Override
         public void a() {
            ResumeNextObserver.this.downstream.a();
         }

         @Override
         public void c(hb.b_2 disposable) {
            ResumeNextObserver.this.sequentialDisposable.b(disposable);
         }

         @Override
         public void onError(Throwable error) {
            ResumeNextObserver.this.downstream.onError(error);
         }
      }
   }
}
