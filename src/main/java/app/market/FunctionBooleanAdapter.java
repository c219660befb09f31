package app.market;

import Rb.h_2;
import Rb.m_2;

// Adapts a Kotlin function to the flag interface
public final class FunctionBooleanAdapter implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener, h_2 {

    private final kotlin.jvm.functions.Function0 function;

    @Override
    public final kotlin.Function a() {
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
        // Both sides must implement both interfaces, and the result is decided on a() of each.
        // hashCode uses the same value.
        return (obj instanceof androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener) && (obj instanceof h_2) ? m_2.a(a(), ((h_2) obj).a()) : false;
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }

    public FunctionBooleanAdapter(kotlin.jvm.functions.Function0 function) {
        m_2.f(function, "function");
        this.function = function;
    }
}
