// Stands for kotlin.jvm.internal.FunctionAdapter: a SAM adapter names the function it wraps, by a() or getFunctionDelegate().
package Rb;

public interface FunctionAdapter extends kotlin.jvm.internal.FunctionAdapter {
    default kotlin.Function<?> a() { return getFunctionDelegate(); }

    default kotlin.Function<?> getFunctionDelegate() { return a(); }
}
