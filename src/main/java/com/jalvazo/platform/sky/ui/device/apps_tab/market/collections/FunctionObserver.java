/*
 * Adapts a Kotlin one-argument function into a LiveData observer that forwards each emitted value
 * to it. Equality and hash code both come from the wrapped function, so two adapters around the
 * same function count as one observer.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.collections;

import kotlin.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

final class FunctionObserver implements Observer, FunctionAdapter {

  private final Function1 function;

  FunctionObserver(Function1 function) {
    Intrinsics.checkNotNullParameter(function, "function");
    this.function = function;
  }

  @Override
  public final Function getFunctionDelegate() {
    return function;
  }

  @Override
  public final void onChanged(Object value) {
    function.invoke(value);
  }

  @Override
  public final boolean equals(Object other) {
    // This matches any observer that also exposes a function delegate, not only this class, and
    // compares the two delegates.
    if (other instanceof Observer && other instanceof FunctionAdapter) {
      return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    return getFunctionDelegate().hashCode();
  }

}
