package completable;

public final class CompletableFromAction extends eb.b_2 {
   final kb.a_2 action;

   public CompletableFromAction(kb.a_2 action) {
      this.action = action;
   }

   /**
    * Runs the action on subscribe. The signal is skipped if the observer disposed meanwhile, but a
    * running action is not stopped.
    */
   protected void p(eb.c_2 observer) {
      hb.b_2 disposable = hb.c_2.b();
      observer.c(disposable);

      try {
         this.action.run();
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
