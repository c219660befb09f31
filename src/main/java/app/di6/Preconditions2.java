/*
 * Static null guards: each method throws when its argument is null and otherwise returns it or
 * does nothing, so callers can check a value inline.
 */
package app.di6;

public abstract class Preconditions2 {
   public static void checkBuilderSet(Object instance, Class builderName) {
      if (instance == null) {
         // The message names the class passed in, so String.class yields "java.lang.String must be
         // set".
         throw new IllegalStateException(builderName.getCanonicalName() + " must be set");
      }
   }

   public static Object checkNotNull(Object reference) {
      // Throws a NullPointerException when reference is null.
      reference.getClass();
      return reference;
   }

   public static Object checkComponentReturn(Object instance) {
      if (instance == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      } else {
         return instance;
      }
   }

   public static Object checkProvidesReturn(Object instance) {
      if (instance == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
      } else {
         return instance;
      }
   }
}
