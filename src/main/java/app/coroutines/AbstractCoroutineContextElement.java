/*
 * Gives a context element a key that is set once in the constructor and never changes, so a
 * subclass only has to pass its key and add its own state.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base for context elements whose key is fixed at construction. fold, get, plus and minusKey all delegate to
 * CoroutineContext.Element.DefaultImpls, passing this element.
 */
public abstract class AbstractCoroutineContextElement implements CoroutineContext.Element {

    /**
     * Checked against null in the constructor, so getKey never returns null.
     */
    private final CoroutineContext.Key key;

    @Override
    public Object fold(Object initial, Function2 operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        // Returns this element when the requested key equals its own, otherwise null.
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext.Key getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        // With the library default, the result holds both sides, and an element in context with
        // the same key replaces this one.
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    public AbstractCoroutineContextElement(CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }
}
