/*
 * Starts coroutines by intercepting their continuation and resuming it with Unit through
 * resumeCancellableWith, so the first step runs where the context's interceptor decides. The three
 * entry points differ only in how that continuation is obtained: it is passed in, or created from
 * a one-argument block, or created from a two-argument block with a receiver. Any throwable raised
 * while creating or starting the coroutine fails the completion and is then rethrown to the
 * caller.
 */
package coroutines.start;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

public abstract class CoroutineStarters {

    // Fails the completion with the exception, then rethrows it to the caller
    private static void resumeWithException(Continuation completion, Throwable exception) {
        completion.resumeWith(ResultKt.createFailure(exception));
        // resumeWith runs before the rethrow, so the completion sees the failure even though the
        // caller also gets the same throwable.
        throw sneakyThrow(exception);
    }

    /**
     * Takes an already created continuation; here completion is used only to report a failure
     * raised while starting.
     */
    public static final void startCoroutine(Continuation coroutine, Continuation completion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(coroutine);
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable exception) {
            resumeWithException(completion, exception);
        }
    }

    public static final void startCoroutineWithReceiver(Function1 block, Continuation completion) {
        try {
            // The new coroutine's result is delivered to completion, because it is the
            // continuation the block is created with.
            Continuation created = IntrinsicsKt.createCoroutineUnintercepted(block, completion);
            Continuation intercepted = IntrinsicsKt.intercepted(created);
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable exception) {
            resumeWithException(completion, exception);
        }
    }

    public static final void startCoroutine(Function2 block, Object receiver, Continuation completion, Function1 onCancellation) {
        try {
            Continuation created = IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
            Continuation intercepted = IntrinsicsKt.intercepted(created);
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, onCancellation);
        } catch (Throwable exception) {
            resumeWithException(completion, exception);
        }
    }

    // Bit 4 of the mask means onCancellation was left out and defaults to null
    public static void startCoroutine$default(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int mask, Object marker) {
        // Example: a mask of 4 or 5 forces onCancellation to null whatever was passed, while a
        // mask of 0 keeps the given handler.
        if ((mask & 4) != 0) {
            onCancellation = null;
        }

        startCoroutine(block, receiver, completion, onCancellation);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast to T lets a checked throwable escape with no throws clause, and the
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the branch is
        // known to end.
        throw (T) thrown;
    }
}
