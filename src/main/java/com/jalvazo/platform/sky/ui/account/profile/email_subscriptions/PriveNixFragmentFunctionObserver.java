/*
 * Adapts a Kotlin one-argument function into a LiveData Observer that passes every new value to
 * that function. Equality and the hash code follow the wrapped function, so two adapters around
 * the same function compare equal. LiveData, which tracks its observers by equality, therefore
 * treats them as one observer.
 */
package com.jalvazo.platform.sky.ui.account.profile.email_subscriptions;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

final class PriveNixFragmentFunctionObserver implements Observer, FunctionAdapter {
   private final Function1 function;

   PriveNixFragmentFunctionObserver(Function1 function) {
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }

   @Override
   public final void onChanged(Object value) {
      this.function.invoke(value);
   }

   @Override
   public final Function<?> getFunctionDelegate() {
      return this.function;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      // Only another Observer that also adapts a function can be equal to this one; any other
      // object gives false.
      if (other instanceof Observer && other instanceof FunctionAdapter) {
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
