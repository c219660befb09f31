/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, so that plain callbacks such as
 * the fragment's loading handler can be passed to observe.
 */
package com.jalvazo.platform.sky.ui.account.profile.manage_account.password;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

// Forwards observed values to a wrapped function.
final class FunctionObserver implements Observer, FunctionAdapter {
  private final Function1 function;

  FunctionObserver(Function1 function) {
    Intrinsics.checkNotNullParameter(function, "function");
    this.function = function;
  }

  @Override
  public final Function getFunctionDelegate() {
    return this.function;
  }

  @Override
  public final void onChanged(Object value) {
    this.function.invoke(value);
  }

  /**
   * Two observers are equal when both expose equal function delegates, so wrapping the same
   * function twice gives equal observers. Anything that is not both an Observer and a
   * FunctionAdapter is unequal.
   */
  @Override
  public final boolean equals(Object other) {
    boolean result;
    if (other instanceof Observer && other instanceof FunctionAdapter) {
      result = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
    } else {
      result = false;
    }

    return result;
  }

  /**
   * The hash follows the delegate, which keeps it consistent with equals.
   */
  @Override
  public final int hashCode() {
    return this.getFunctionDelegate().hashCode();
  }
}
