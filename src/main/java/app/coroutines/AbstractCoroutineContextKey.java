package app.coroutines;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function1;

import Rb.m_2;

public abstract class AbstractCoroutineContextKey implements CoroutineContext.Key {

    private final Function1 safeCast;
    private final CoroutineContext.Key topmostKey;

    public final boolean isSubKeyOf(CoroutineContext.Key key) {
        m_2.f(key, "key");
        // Only this key or the topmost base key match. Example: C built on B built on A has A as
        // its topmost key, so C.isSubKeyOf(B) is false.
        return key == this || this.topmostKey == key;
    }

    public final CoroutineContext.Element tryCast(CoroutineContext.Element element) {
        m_2.f(element, "element");
        // Whatever safeCast returns is cast to an element; a null result passes through as null.
        return (CoroutineContext.Element) this.safeCast.invoke(element);
    }

    public AbstractCoroutineContextKey(CoroutineContext.Key baseKey, Function1 safeCast) {
        m_2.f(baseKey, "baseKey");
        m_2.f(safeCast, "safeCast");
        this.safeCast = safeCast;

        // A chain of sub-keys always resolves to the topmost base key
        baseKey = baseKey instanceof AbstractCoroutineContextKey ? ((AbstractCoroutineContextKey) baseKey).topmostKey : baseKey;
        this.topmostKey = baseKey;
    }
}
