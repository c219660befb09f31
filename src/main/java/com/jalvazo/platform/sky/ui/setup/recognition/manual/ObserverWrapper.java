/*
 * Adapts a Kotlin one-argument function to a LiveData Observer by passing each new value to the
 * function.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.manual;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

final class ObserverWrapper implements Observer, kotlin.jvm.internal.FunctionAdapter {
    private final Function1 function;

    ObserverWrapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    /**
     * Two adapters count as equal when both are Observer and FunctionAdapter and they wrap equal
     * functions. hashCode uses the same function, so the two stay consistent.
     */
    @Override
    public final boolean equals(Object other) {
        return (other instanceof Observer) && (other instanceof kotlin.jvm.internal.FunctionAdapter) && Intrinsics.areEqual(getFunctionDelegate(), ((kotlin.jvm.internal.FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final kotlin.Function getFunctionDelegate() {
        return this.function;
    }
}
