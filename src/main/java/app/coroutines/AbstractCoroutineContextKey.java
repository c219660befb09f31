/*
 * Defines a key for a subtype of elements under a base key. The constructor collapses the base key
 * to its topmost base, isSubKeyOf matches this key or that topmost one, and tryCast lets safeCast
 * decide whether an element belongs.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractCoroutineContextKey implements CoroutineContext.Key {

    private final Function1 safeCast;
    private final CoroutineContext.Key topmostKey;

    public final boolean isSubKeyOf(CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Example: with plain key A, B built on A and C built on B, C's topmost key is A, so
        // C.isSubKeyOf(A) and C.isSubKeyOf(C) are true but C.isSubKeyOf(B) is false.
        return key == this || this.topmostKey == key;
    }

    public final CoroutineContext.Element tryCast(CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return (CoroutineContext.Element) this.safeCast.invoke(element);
    }

    public AbstractCoroutineContextKey(CoroutineContext.Key baseKey, Function1 safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = safeCast;

        // A chain of sub-keys always resolves to the topmost base key
        baseKey = baseKey instanceof AbstractCoroutineContextKey ? ((AbstractCoroutineContextKey) baseKey).topmostKey : baseKey;
        this.topmostKey = baseKey;
    }
}
