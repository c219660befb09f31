package app.coroutines;

import Gb.g_2;

import kotlin.jvm.functions.Function2;

import Rb.m_2;

/**
 * Base for context elements whose key is fixed at construction. F, e, l and o all delegate to
 * g_2.b_2.a_2, passing this element.
 */
public abstract class AbstractCoroutineContextElement implements g_2.b_2 {

    private final g_2.c_2 key;

    @Override
    public Object F(Object initial, Function2 operation) {
        return g_2.b_2.a_2.a(this, initial, operation);
    }

    @Override
    public g_2.b_2 e(g_2.c_2 key) {
        return g_2.b_2.a_2.b(this, key);
    }

    @Override
    public g_2.c_2 getKey() {
        return this.key;
    }

    @Override
    public g_2 l(g_2 context) {
        return g_2.b_2.a_2.d(this, context);
    }

    @Override
    public g_2 o(g_2.c_2 key) {
        return g_2.b_2.a_2.c(this, key);
    }

    public AbstractCoroutineContextElement(g_2.c_2 key) {
        m_2.f(key, "key");
        this.key = key;
    }
}
