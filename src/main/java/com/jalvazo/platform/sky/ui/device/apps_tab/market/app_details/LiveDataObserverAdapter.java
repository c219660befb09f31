/*
 * Adapts a one-argument function into a LiveData Observer that forwards every value it observes.
 * Equality and hash code depend only on the wrapped function.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details;

import androidx.lifecycle.Observer;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class LiveDataObserverAdapter implements Observer, FunctionAdapter {
    private final Function1 function;

    LiveDataObserverAdapter(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object value) {
        // Forwards the value unchanged, null included, and ignores whatever the function returns.
        this.function.invoke(value);
    }

    /**
     * Adapters wrapping equal functions compare equal, so removing an observer by a fresh adapter
     * around the same function can match the one registered.
     */
    @Override
    public final boolean equals(Object other) {
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
