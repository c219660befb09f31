package app.navigation2;

import kotlin.jvm.functions.Function0;

import Rb.h_2;
import Rb.m_2;

public final class FunctionCallbackAdapter implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener, h_2 {

    private final Function0 function;

    public FunctionCallbackAdapter(Function0 function) {
        m_2.f(function, "function");
        this.function = function;
    }

    @Override
    public final kotlin.Function a() {
        return this.function;
    }

    @Override
    public final boolean onNavigateUp() {
        return (Boolean) function.invoke();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if ((obj instanceof androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener) && (obj instanceof h_2)) {
            z = true;
        }
        if (!z) {
            return false;
        }
        return m_2.a(a(), ((h_2) obj).a());
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}
