/*
 * Base for fused queues that are only read through poll: offer always throws
 * UnsupportedOperationException.
 */
package observers;

import io.reactivex.internal.fuseable.QueueDisposable;

public abstract class NoOfferQueue implements QueueDisposable {
   @Override
   public final boolean offer(Object value) {
      throw new UnsupportedOperationException("Should not be called");
   }
}
