/*
 * Caches the first result of a wrapped provider so that later get calls return that same object,
 * with the lock and volatile fields keeping the first call to one thread at a time.
 */
package app.di6;

import javax.inject.Provider;

public final class SingleCheck implements Provider {
   private static final Object UNINITIALIZED = new Object();
   private volatile Object instance = UNINITIALIZED;
   private volatile Provider delegate;

   private SingleCheck(Provider delegate) {
      this.delegate = delegate;
   }

   public static Provider of(Provider delegate) {
      Preconditions2.checkNotNull(delegate);
      return delegate instanceof SingleCheck ? delegate : new SingleCheck(delegate);
   }

   private static Object reentrantCheck(Object actual, Object newInstance) {
      if (actual != UNINITIALIZED && actual != newInstance) {
         throw new IllegalStateException(
     "Scoped provider was invoked recursively returning different results: " + actual + " & " + newInstance + ". This is likely due to a circular dependency.");
      } else {
         return newInstance;
      }
   }

   @Override
   public Object get() {
      Object result = instance;
      if (result == UNINITIALIZED) {
         // Checked again under the lock so the delegate's result is cached only once.
         synchronized(this) {
            result = instance;
            if (result == UNINITIALIZED) {
               result = delegate.get();
               // Re-reads instance because a recursive get on this thread can reenter the lock and
               // cache a value while delegate.get() runs.
               instance = reentrantCheck(instance, result);
               // The delegate is never called again once a value is cached, so dropping it lets it
               // be collected.
               delegate = null;
            }
         }
      }

      return result;
   }
}
