package coroutines.start;

import Cb.m_2;
import Cb.n_2;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import Hb.b_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import hc.j_2;

/**
 * Starts a coroutine. If starting throws, the failure is reported to the completion and then
 * rethrown to the caller.
 */
public abstract class CoroutineStarters {

    // Fails the completion with the exception, then rethrows it to the caller
    private static void resumeWithException(Continuation completion, Throwable exception) {
        m_2.a_2 companion = m_2.e;
        completion.i(m_2.b(n_2.a(exception)));
        throw sneakyThrow(exception);
    }

    public static final void startCoroutine(Continuation coroutine, Continuation completion) {
        try {
            Continuation intercepted = b_2.c(coroutine);
            m_2.a_2 companion = m_2.e;
            j_2.c(intercepted, m_2.b(Unit.INSTANCE), null, 2, null);
        } catch (Throwable exception) {
            // The try also covers creating and intercepting the coroutine, not only its first
            // resume.
            resumeWithException(completion, exception);
        }
    }

    public static final void startCoroutineWithReceiver(Function1 block, Continuation completion) {
        try {
            // Here the block is created against the completion before interception, unlike the
            // first overload, which receives an existing coroutine.
            Continuation created = b_2.a(block, completion);
            Continuation intercepted = b_2.c(created);
            m_2.a_2 companion = m_2.e;
            j_2.c(intercepted, m_2.b(Unit.INSTANCE), null, 2, null);
        } catch (Throwable exception) {
            resumeWithException(completion, exception);
        }
    }

    public static final void startCoroutine(Function2 block, Object receiver, Continuation completion, Function1 onCancellation) {
        try {
            Continuation created = b_2.b(block, receiver, completion);
            Continuation intercepted = b_2.c(created);
            m_2.a_2 companion = m_2.e;
            // Only this overload passes onCancellation through; the other two omit it.
            j_2.b(intercepted, m_2.b(Unit.INSTANCE), onCancellation);
        } catch (Throwable exception) {
            resumeWithException(completion, exception);
        }
    }

    // Bit 4 of the mask means onCancellation was left out and defaults to null
    public static void startCoroutine$default(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int mask, Object marker) {
        if ((mask & 4) != 0) {
            onCancellation = null;
        }

        startCoroutine(block, receiver, completion, onCancellation);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
