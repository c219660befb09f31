package app.account.ui;

import kotlin.Function;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionAdapter;

import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin lambda returning a boolean to the condition interface.
public final class BooleanLambdaCondition implements J0.c_2.b_2, FunctionAdapter {
    private final Function0<Boolean> function;

    public BooleanLambdaCondition(Function0<Boolean> function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function<?> a() {
        return function;
    }

    @Override
    public final boolean b() {
        // Unboxes the lambda's result, so a null return throws here.
        return function.invoke().booleanValue();
    }

    /**
     * Two adapters are equal when their wrapped functions are equal, so wrapping the same lambda
     * twice gives equal conditions.
     */
    @Override
    public final boolean equals(Object o) {
        // The other side must be both a condition and a FunctionAdapter.
        if (o instanceof J0.c_2.b_2 && o instanceof FunctionAdapter)
            return Intrinsics.areEqual(this.a(), ((FunctionAdapter)o).a());
        return false;
    }

    @Override
    public final int hashCode() {
        return this.a().hashCode();
    }
}
