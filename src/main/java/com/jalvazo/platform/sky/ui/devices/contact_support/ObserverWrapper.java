/*
 * Adapts a Kotlin one-argument function to a LiveData Observer: each onChanged passes the value to
 * the function and ignores its result. Two adapters compare equal, and hash alike, when they wrap
 * equal functions.
 */
package com.jalvazo.platform.sky.ui.devices.contact_support;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

final class ObserverWrapper implements Observer, FunctionAdapter {
    private final Function1 function;

    ObserverWrapper(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object o) {
        this.function.invoke(o);
    }

    @Override
    public final boolean equals(Object other) {
        // Any Observer that is also a FunctionAdapter can match, not only this class, as long as
        // its delegate equals this one.
        return other instanceof Observer && other instanceof FunctionAdapter ? Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
