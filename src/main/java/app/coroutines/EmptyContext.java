package app.coroutines;

import Gb.g_2;

import kotlin.jvm.functions.Function2;

import Rb.m_2;

import java.io.Serializable;

/**
 * equals is the inherited identity comparison, and readResolve keeps it valid across
 * deserialization; hashCode is a constant 0.
 */
public final class EmptyContext implements g_2, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    // Keeps the singleton when deserialized
    private final Object readResolve() {
        return INSTANCE;
    }

    @Override
    public Object F(Object initial, Function2 operation) {
        m_2.f(operation, "operation");
        // operation is never invoked; the initial value comes back unchanged.
        return initial;
    }

    @Override
    public g_2.b_2 e(g_2.c_2 key) {
        m_2.f(key, "key");
        // No key ever finds an element here.
        return null;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public g_2 l(g_2 context) {
        m_2.f(context, "context");
        // Combining with another context yields that context unchanged.
        return context;
    }

    @Override
    public g_2 o(g_2.c_2 key) {
        m_2.f(key, "key");
        // Removing any key leaves this same instance.
        return this;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
