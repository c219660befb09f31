// Stands for kotlin.jvm.internal.FunctionAdapter: a SAM adapter names the function it wraps, by a() or getFunctionBase().
package intrinsics;

public interface FunctionAdapter extends kotlin.jvm.internal.FunctionAdapter {
    default kotlin.Function<?> getFunctionDelegate() { return getFunctionBase(); }

    default kotlin.Function<?> getFunctionBase() { return getFunctionDelegate(); }
}
