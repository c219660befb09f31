/*
 * Adapts a Kotlin zero-argument function into the OnNavigateUpListener that the navigation UI
 * expects. The function's Boolean result becomes the listener's answer.
 */
package app.navigation2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionCallbackAdapter implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    private final Function0 function;

    public FunctionCallbackAdapter(Function0 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final kotlin.Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean onNavigateUp() {
        // The result is unboxed, so the function must return a non-null Boolean.
        return (Boolean) function.invoke();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        // Any object that implements both interfaces is a candidate, and equality then rests only
        // on the wrapped function.
        if ((obj instanceof androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener) && (obj instanceof FunctionAdapter)) {
            z = true;
        }
        if (!z) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        // Hashing the delegate keeps hashCode consistent with equals.
        return getFunctionDelegate().hashCode();
    }
}
