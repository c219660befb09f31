/*
 * Wraps a Kotlin one-argument function as a LiveData Observer, so each new value is handed
 * straight to the function. Equality and hash code come from the wrapped function, so two wrappers
 * of the same function count as the same observer when LiveData looks them up.
 */
package com.jalvazo.platform.sky.ui.device.schedule;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

/**
 * Helper to create proper implementation of Observer from lambda.
 */
final class ScheduleFragmentLiveDataObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    ScheduleFragmentLiveDataObserver(Function1 function) {
        super();
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        // Only another object that is both an Observer and a FunctionAdapter can be equal, and
        // only when both wrap equal functions.
        return other instanceof Observer && other instanceof FunctionAdapter ? Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
