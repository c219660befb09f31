/*
 * Adapts a no-argument function into an OnNavigateUpListener by calling it on each navigate-up and
 * unboxing its result as the return value. Equality and hash code depend only on the wrapped
 * function.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details;

import kotlin.Function;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanFunctionAdapter implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    private final Function0 function;

    public BooleanFunctionAdapter(Function0 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean onNavigateUp() {
        Object result = function.invoke();
        // The function must return a non-null Boolean: a null result throws NullPointerException
        // on unboxing, and any other type throws ClassCastException.
        boolean value = (Boolean) result;
        return value;
    }

    /**
     * Two adapters are equal when they wrap equal functions, even if they are separate adapter
     * instances.
     */
    @Override
    public final boolean equals(Object other) {
        if (other instanceof androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener && other instanceof FunctionAdapter) {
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
