/*
 * Adapts a Kotlin one-argument function into a LiveData Observer by passing each changed value to
 * that function. Two adapters count as equal, and share a hash, when they wrap equal functions, so
 * LiveData can match them during observe and removeObserver.
 */
package com.jalvazo.platform.sky.ui.setup.wall_mount;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class ObserverAdapter implements Observer, FunctionAdapter {
  private final Function1 function;

  ObserverAdapter(Function1 function1) {
    Intrinsics.checkNotNullParameter(function1, "function");
    this.function = function1;
  }

  @Override // kotlin.jvm.internal.FunctionAdapter
  public final Function<?> getFunctionDelegate() {
    return this.function;
  }

  @Override // androidx.lifecycle.Observer
  public final void onChanged(Object obj) {
    this.function.invoke(obj);
  }

  @Override // java.lang.Object
  public final boolean equals(Object obj) {
    // Only objects that are both an Observer and a FunctionAdapter can be equal. The result then
    // depends on their wrapped functions, not on adapter identity.
    if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
      return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }
    return false;
  }

  @Override // java.lang.Object
  public final int hashCode() {
    return getFunctionDelegate().hashCode();
  }
}
