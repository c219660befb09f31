/*
 * Adapts a Kotlin one-argument function to a LiveData Observer by passing each changed value to
 * it. Equality and hash code follow the wrapped function, so two adapters around the same function
 * compare equal. An object that is not both an Observer and a FunctionAdapter never equals one.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.screen_saver;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

final class ChooseScreenSaverAppFragmentFunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    ChooseScreenSaverAppFragmentFunctionObserver(Function1 function) {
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
    public final boolean equals(Object o) {
        return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) o).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
