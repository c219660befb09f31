package store;

import kotlin.jvm.functions.Function0;
import Rb.h_2;
import Rb.m_2;

public final class FunctionWrapper implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener, h_2 {

    private final Function0 function;

    public FunctionWrapper(Function0 function) {
        m_2.f(function, "function");
        this.function = function;
    }

    @Override
    public final kotlin.Function a() {
        return this.function;
    }

    @Override
    public final boolean onNavigateUp() {
        // The result is cast to Boolean and unboxed, so a null or non-Boolean result throws.
        return ((Boolean) this.function.invoke()).booleanValue();
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality rests only on the wrapped function, which is consistent with hashCode using
        // that function's hash.
        if ((obj instanceof androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener) && (obj instanceof h_2)) {
            return m_2.a(a(), ((h_2) obj).a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
