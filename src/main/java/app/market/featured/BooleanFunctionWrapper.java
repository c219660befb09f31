/*
 * Adapts a Kotlin lambda that returns Boolean to the navigation up-listener interface, so calling
 * onNavigateUp runs the lambda and returns its result. Equality and hash code follow the wrapped
 * lambda, so two wrappers around the same function compare equal.
 */
package app.market.featured;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanFunctionWrapper implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
   private final Function0<Boolean> function;

   public BooleanFunctionWrapper(Function0<Boolean> function) {
      super();
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }

   @Override
   public final Function getFunctionDelegate() {
      return this.function;
   }

   @Override
   public final boolean onNavigateUp() {
      // Unboxes the lambda's Boolean result; a null result would throw here.
      return ((Boolean)this.function.invoke()).booleanValue();
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      // Another object matches only if it is both an up-listener and a function adapter whose
      // delegate equals this one.
      if (other instanceof androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener && other instanceof FunctionAdapter) {
         result = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.getFunctionDelegate().hashCode();
   }
}
