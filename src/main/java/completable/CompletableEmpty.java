package completable;

/**
 * Shared single instance that completes every observer as soon as it subscribes.
 */
public final class CompletableEmpty extends eb.b_2 {
   public static final eb.b_2 INSTANCE = new CompletableEmpty();

   private CompletableEmpty() {
   }

   public void p(eb.c_2 observer) {
      lb.c_2.complete(observer);
   }
}
