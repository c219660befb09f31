/*
 * Forwards each navigate-up request to the wrapped no-argument lambda and returns its result,
 * basing equality and hashing on that lambda rather than on the wrapper.
 */
package app.store2;


import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin Function0 that returns a Boolean to androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener.
 */
public final class BooleanFunctionWrapper implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    private final Function0 function;

    public BooleanFunctionWrapper(Function0 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final boolean onNavigateUp() {
        // The wrapped function must return a non-null Boolean; any other result fails at this cast
        // or unboxing.
        return ((Boolean) this.function.invoke()).booleanValue();
    }

    @Override
    public final boolean equals(Object obj) {
        // Two wrappers around the same lambda instance compare equal even though they are
        // different objects, because only the delegates are compared.
        if ((obj instanceof androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        // Hashes the delegate, so wrappers that are equal under equals also share a hash code.
        return getFunctionDelegate().hashCode();
    }
}
