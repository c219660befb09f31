/*
 * Adapts a Kotlin no-argument function into an OnNavigateUpListener: each navigate-up call invokes
 * the function and returns its Boolean result. As a FunctionAdapter, it exposes that function as
 * its delegate. Equality and hashing follow the delegate, so two wrappers around the same function
 * are equal.
 */
package store;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionWrapper implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    private final Function0 function;

    public FunctionWrapper(Function0 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final kotlin.Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean onNavigateUp() {
        // The function's result is cast to Boolean, so any other result type throws
        // ClassCastException.
        return ((Boolean) this.function.invoke()).booleanValue();
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object that is both an OnNavigateUpListener and a FunctionAdapter counts as equal if
        // its delegate equals this one's, even if it is not a FunctionWrapper.
        if ((obj instanceof androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same function that equals compares, so equal wrappers hash alike.
        return this.function.hashCode();
    }
}
