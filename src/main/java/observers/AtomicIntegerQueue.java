/*
 * Queue base that rejects offer like NoOfferQueue but extends AtomicInteger, so subclasses keep an
 * atomic state value in the object itself.
 */
package observers;

import io.reactivex.internal.fuseable.QueueDisposable;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AtomicIntegerQueue extends AtomicInteger implements QueueDisposable {
   @Override
   public final boolean offer(Object value) {
      throw new UnsupportedOperationException("Should not be called");
   }
}
