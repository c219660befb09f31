package completable;

import io.reactivex.exceptions.CompositeException;

/**
 * Turns errors the predicate accepts into completion. Completion and the other errors pass through
 * unchanged.
 */
public final class CompletableOnErrorComplete extends eb.b_2 {
   final kb.g_2 predicate;
   final eb.d_2 source;

   public CompletableOnErrorComplete(eb.d_2 source, kb.g_2 predicate) {
      this.source = source;
      this.predicate = predicate;
   }

   protected void p(eb.c_2 observer) {
      this.source.b(new OnErrorCompleteObserver(observer));
   }

   final class OnErrorCompleteObserver implements eb.c_2 {
      private final eb.c_2 downstream;

      OnErrorCompleteObserver(eb.c_2 downstream) {
         this.downstream = downstream;
      }

      @Override
      public void a() {
         this.downstream.a();
      }

      @Override
      public void c(hb.b_2 disposable) {
         this.downstream.c(disposable);
      }

      @Override
      public void onError(Throwable error) {
         boolean shouldComplete;
         try {
            shouldComplete = CompletableOnErrorComplete.this.predicate.test(error);
         } catch (Throwable predicateError) {
            ib.a_2.b(predicateError);
            this.downstream.onError(new CompositeException(error, predicateError));
            return;
         }

         if(shouldComplete) {
            this.downstream.a();
         } else {
            this.downstream.onError(error);
         }
      }
   }
}
