package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.wifi;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin one-argument function into a LiveData Observer. onChanged hands each value to
 * the function. Equality and hash come from the wrapped function, so two adapters around the same
 * function compare equal.
 */
final class LiveDataObserver implements Observer, FunctionAdapter {

    private final Function1 function;

    LiveDataObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object obj) {
        function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any other Observer that is also a FunctionAdapter counts as equal when its delegate
        // equals this one's, even if it is a different class.
        return obj instanceof Observer && obj instanceof FunctionAdapter
            && Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
