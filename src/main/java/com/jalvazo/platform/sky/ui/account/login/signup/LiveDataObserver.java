/*
 * Adapts a Kotlin one-argument function to a LiveData Observer by passing each onChanged value
 * straight to the function. Equality and hash code come from the wrapped function, not from the
 * wrapper.
 */
package com.jalvazo.platform.sky.ui.account.login.signup;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

final class LiveDataObserver implements Observer, FunctionAdapter {
   private final Function1 function;

   LiveDataObserver(Function1 function) {
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }

   @Override
   public final boolean equals(Object other) {
      boolean same;
      if (other instanceof Observer && other instanceof FunctionAdapter) {
         // Two wrappers around the same function compare equal, so LiveData lookups by observer,
         // such as removeObserver, match either one; an Observer that is not also a
         // FunctionAdapter is never equal.
         same = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
      } else {
         same = false;
      }

      return same;
   }

   @Override
   public final Function getFunctionDelegate() {
      return this.function;
   }

   @Override
   public final int hashCode() {
      return this.getFunctionDelegate().hashCode();
   }

   @Override
   public final void onChanged(Object value) {
      this.function.invoke(value);
   }
}
