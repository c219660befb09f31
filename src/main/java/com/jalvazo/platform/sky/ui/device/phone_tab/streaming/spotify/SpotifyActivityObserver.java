/*
 * Adapts a Kotlin Function1 to a LiveData Observer, passing each changed value to the function.
 * Equality and hash code follow the wrapped function, so two adapters around the same function
 * compare equal, which lets observer lookups by equality match them.
 */
package com.jalvazo.platform.sky.ui.device.phone_tab.streaming.spotify;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class SpotifyActivityObserver implements Observer, FunctionAdapter {
   private final Function1 function;

   SpotifyActivityObserver(Function1 function) {
      super();
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }

   public final Function getFunctionDelegate() {
      return function;
   }

   public final void onChanged(Object p0) {
      this.function.invoke(p0);
   }

   public final boolean equals(Object other) {
      boolean equal;
      if (other instanceof Observer && other instanceof FunctionAdapter) {
         equal = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
      } else {
         equal = false;
      }

      return equal;
   }

   public final int hashCode() {
      return this.getFunctionDelegate().hashCode();
   }
}
