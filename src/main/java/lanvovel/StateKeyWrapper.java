/*
 * Adapts a Function0 to ViewModelFactoryInjector: evaluate invokes the function and unboxes its
 * result as a Boolean. Two wrappers around the same function are equal and hash alike, because
 * equals and hashCode both use the wrapped function.
 */
package lanvovel;

import app.navigation.AppStoreHomeTabViewModel;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class StateKeyWrapper implements AppStoreHomeTabViewModel.ViewModelFactoryInjector, FunctionAdapter {
    private final Function0 function;

    public StateKeyWrapper(Function0 function0) {
        Intrinsics.checkNotNullParameter(function0, "function");
        this.function = function0;
    }

    @Override
    public final boolean evaluate() {
        // A result that is null or not a Boolean throws here.
        return (Boolean) this.function.invoke();
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof AppStoreHomeTabViewModel.ViewModelFactoryInjector) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }
}
