/*
 * Wraps a no-argument lambda so it can act as the up-navigation listener of an app bar
 * configuration. Each onNavigateUp call runs the lambda again and returns its unboxed result.
 */
package app.account.ui;

import kotlin.Function;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionAdapter;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.ui.AppBarConfiguration;

// Adapts a Kotlin lambda returning a boolean to the condition interface.
public final class BooleanLambdaCondition implements AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    private final Function0<Boolean> function;

    public BooleanLambdaCondition(Function0<Boolean> function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean onNavigateUp() {
        // Unboxing throws a NullPointerException if the lambda returns null.
        return function.invoke().booleanValue();
    }

    @Override
    public final boolean equals(Object o) {
        // Two adapters are equal when both are up-navigation listeners wrapping equal lambdas, and
        // hashCode uses the same lambda to stay consistent with this.
        if (o instanceof AppBarConfiguration.OnNavigateUpListener && o instanceof FunctionAdapter)
            return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)o).getFunctionDelegate());
        return false;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
