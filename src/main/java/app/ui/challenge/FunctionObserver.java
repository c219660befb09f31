/*
 * Adapts a Kotlin Function1 into a LiveData Observer, forwarding each changed value to the
 * function and basing equality on the wrapped function.
 */
package app.ui.challenge;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(@NotNull Function1 function) {
        this.function = function;
    }

    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    /**
     * Two adapters are equal when both are Observer and FunctionAdapter and wrap equal functions,
     * so a fresh wrapper around the same function matches one already registered, for example when
     * removing it.
     */
    public final boolean equals(@Nullable Object other) {
        boolean same;
        boolean result;
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            Object thisFunction = this.getFunctionDelegate();
            Object otherFunction = ((FunctionAdapter) other).getFunctionDelegate();
            if (Intrinsics.areEqual(thisFunction, otherFunction)) {
                same = true;
            } else {
                same = false;
            }

            result = same;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Hashes the same delegate that equals compares, keeping the two consistent.
     */
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
