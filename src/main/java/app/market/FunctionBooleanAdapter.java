package app.market;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to the flag interface
public final class FunctionBooleanAdapter implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    private final kotlin.jvm.functions.Function0 function;

    @Override
    public final kotlin.Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean onNavigateUp() {
        // The wrapped function must return a Boolean. Another type throws ClassCastException, and
        // null throws NullPointerException on unboxing.
        return ((Boolean) function.invoke()).booleanValue();
    }

    @Override
    public final boolean equals(Object obj) {
        // Both sides must implement both interfaces, and the result is decided on getFunctionDelegate() of each.
        // hashCode uses the same value.
        return (obj instanceof androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener) && (obj instanceof FunctionAdapter) ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    public FunctionBooleanAdapter(kotlin.jvm.functions.Function0 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }
}
