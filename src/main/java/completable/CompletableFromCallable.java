package completable;

import java.util.concurrent.Callable;

public final class CompletableFromCallable extends eb.b_2 {
   final Callable callable;

   public CompletableFromCallable(Callable callable) {
      this.callable = callable;
   }

   /**
    * The callable's return value is discarded; only whether it returns or throws matters.
    */
   protected void p(eb.c_2 observer) {
      hb.b_2 disposable = hb.c_2.b();
      observer.c(disposable);

      try {
         this.callable.call();
      } catch (Throwable error) {
         ib.a_2.b(error);
         if(!disposable.isDisposed()) {
            observer.onError(error);
         }

         return;
      }

      if(!disposable.isDisposed()) {
         observer.a();
      }

   }
}
