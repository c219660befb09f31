/*
 * Wraps a no-argument Kotlin function so it can act as the toolbar's up-navigation listener, and
 * runs the function on every navigate-up call. Both equals and hashCode go through
 * getFunctionDelegate, so an instance's identity follows the wrapped function.
 */
package app.viewmodel2;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin function that returns Boolean to the toolbar's fallback up-navigation listener.
 */
public final class BooleanFunctionHolder implements AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    private final Function0 function;

    public BooleanFunctionHolder(Function0 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override // kotlin.jvm.internal.FunctionAdapter
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override // androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener
    public final boolean onNavigateUp() {
        // The function must return a non-null Boolean; any other result fails at the cast or at
        // unboxing.
        return ((Boolean) function.invoke()).booleanValue();
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        boolean areEqual;
        // Any object that implements both interfaces and wraps the same function is equal, so two
        // holders around one function can stand in for each other as map keys.
        if ((other instanceof AppBarConfiguration.OnNavigateUpListener) && (other instanceof FunctionAdapter)) {
            areEqual = Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        } else {
            return false;
        }
        return areEqual;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Uses the function's hash so that it stays consistent with equals.
        return getFunctionDelegate().hashCode();
    }
}
