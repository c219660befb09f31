package util.suspend;

import app.coroutines.Continuation;

/**
 * invoke is final, so subclasses can change behaviour only through invokeImpl.
 */
public abstract class SuspendInvoker {
    public final Object invoke(Object obj, Continuation continuation) {
        return invokeImpl(obj, continuation);
    }

    protected abstract Object invokeImpl(
            Object obj,
            Continuation continuation
    );
}
