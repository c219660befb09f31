/*
 * Adapts a Kotlin one-argument function into a LiveData Observer that forwards each emitted value
 * to the function.
 */
package com.jalvazo.platform.sky.ui.device.schedule;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {

  private final Function1 function;

  FunctionObserver(Function1 function) {
    Intrinsics.checkNotNullParameter(function, "function");
    this.function = function;
  }

  @Override
  public final void onChanged(Object obj) {
    function.invoke(obj);
  }

  @Override
  public final Function getFunctionDelegate() {
    return function;
  }

  /**
   * Equality and hash code come from the wrapped function, so two wrappers around the same
   * function compare equal. The other object must be both an Observer and a FunctionAdapter, or
   * the result is false.
   */
  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof Observer && obj instanceof FunctionAdapter) {
      return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    return false;
  }

  @Override
  public final int hashCode() {
    return getFunctionDelegate().hashCode();
  }
}
