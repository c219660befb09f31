/*
 * Base for emitters of a single value that deliver one item, a completion or an error to a
 * downstream Observer and can also hand the item over through queue fusion. emit checks the atomic
 * state and either calls onNext with the item or, once requestFusion has granted fusion, parks the
 * item and signals onNext with null. poll, isEmpty and clear then drain or discard that parked
 * item.
 */
package observers;

import io.reactivex.Observer;
import io.reactivex.plugins.RxJavaPlugins;

// State bits: 2 terminated, 4 disposed, 8 fused, 16 value ready, 32 value consumed.
public abstract class BasicFuseableSubscriber extends AtomicIntegerQueue {
   protected final Observer downstream;
   protected Object value;

   public BasicFuseableSubscriber(Observer downstream) {
      this.downstream = downstream;
   }

   @Override
   public final void clear() {
      this.lazySet(32);
      this.value = null;
   }

   @Override
   public void dispose() {
      this.set(4);
      this.value = null;
   }

   public final void complete() {
      // 54 is 2, 4, 16 and 32 combined, so completion goes out only while the state is 0 or 8.
      if((this.get() & 54) == 0) {
         this.lazySet(2);
         this.downstream.onComplete();
      }

   }

   public final void emit(Object item) {
      int state = this.get();
      if((state & 54) == 0) {
         Observer observer = this.downstream;
         // In fused mode the item is stored for poll and onNext receives null as the signal to
         // drain.
         if(state == 8) {
            this.value = item;
            this.lazySet(16);
            item = null;
         } else {
            this.lazySet(2);
         }

         observer.onNext(item);
         // onComplete is skipped if the downstream disposed this object during onNext.
         if(this.get() != 4) {
            observer.onComplete();
         }

      }
   }

   public final void fail(Throwable error) {
      // Once terminated or disposed, the error cannot reach the downstream and goes to the global
      // RxJavaPlugins handler instead.
      if((this.get() & 54) != 0) {
         RxJavaPlugins.onError(error);
      } else {
         this.lazySet(2);
         this.downstream.onError(error);
      }

   }

   @Override
   public final boolean isDisposed() {
      boolean disposed;
      if(this.get() == 4) {
         disposed = true;
      } else {
         disposed = false;
      }

      return disposed;
   }

   @Override
   public final boolean isEmpty() {
      boolean empty;
      if(this.get() != 16) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }

   @Override
   public final Object poll() {
      if(this.get() == 16) {
         Object result = this.value;
         this.value = null;
         // Setting 32 makes later poll calls return null and isEmpty return true.
         this.lazySet(32);
         return result;
      } else {
         return null;
      }
   }

   @Override
   public final int requestFusion(int mode) {
      // Only asynchronous fusion (bit 2) is granted; a request for synchronous fusion alone gets
      // 0, meaning no fusion.
      if((mode & 2) != 0) {
         this.lazySet(8);
         return 2;
      } else {
         return 0;
      }
   }
}
