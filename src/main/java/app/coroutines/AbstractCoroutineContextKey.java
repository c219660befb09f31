package app.coroutines;

import Gb.g_2;

import kotlin.jvm.functions.Function1;

import Rb.m_2;

public abstract class AbstractCoroutineContextKey implements g_2.c_2 {

    private final Function1 safeCast;
    private final g_2.c_2 topmostKey;

    public final boolean isSubKeyOf(g_2.c_2 key) {
        m_2.f(key, "key");
        // Only this key or the topmost base key match. Example: C built on B built on A has A as
        // its topmost key, so C.isSubKeyOf(B) is false.
        return key == this || this.topmostKey == key;
    }

    public final g_2.b_2 tryCast(g_2.b_2 element) {
        m_2.f(element, "element");
        // Whatever safeCast returns is cast to an element; a null result passes through as null.
        return (g_2.b_2) this.safeCast.invoke(element);
    }

    public AbstractCoroutineContextKey(g_2.c_2 baseKey, Function1 safeCast) {
        m_2.f(baseKey, "baseKey");
        m_2.f(safeCast, "safeCast");
        this.safeCast = safeCast;

        // A chain of sub-keys always resolves to the topmost base key
        baseKey = baseKey instanceof AbstractCoroutineContextKey ? ((AbstractCoroutineContextKey) baseKey).topmostKey : baseKey;
        this.topmostKey = baseKey;
    }
}
