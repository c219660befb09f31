package coroutines.start;

import Cb.m_2;
import Cb.n_2;
import Cb.u_2;

import Gb.d_2;

import Hb.b_2;

import Qb.l_2;
import Qb.p_2;

import hc.j_2;

/**
 * Starts a coroutine. If starting throws, the failure is reported to the completion and then
 * rethrown to the caller.
 */
public abstract class CoroutineStarters {

    // Fails the completion with the exception, then rethrows it to the caller
    private static void resumeWithException(d_2 completion, Throwable exception) {
        m_2.a_2 companion = m_2.e;
        completion.i(m_2.b(n_2.a(exception)));
        throw sneakyThrow(exception);
    }

    public static final void startCoroutine(d_2 coroutine, d_2 completion) {
        try {
            d_2 intercepted = b_2.c(coroutine);
            m_2.a_2 companion = m_2.e;
            j_2.c(intercepted, m_2.b(u_2.a), null, 2, null);
        } catch (Throwable exception) {
            // The try also covers creating and intercepting the coroutine, not only its first
            // resume.
            resumeWithException(completion, exception);
        }
    }

    public static final void startCoroutineWithReceiver(l_2 block, d_2 completion) {
        try {
            // Here the block is created against the completion before interception, unlike the
            // first overload, which receives an existing coroutine.
            d_2 created = b_2.a(block, completion);
            d_2 intercepted = b_2.c(created);
            m_2.a_2 companion = m_2.e;
            j_2.c(intercepted, m_2.b(u_2.a), null, 2, null);
        } catch (Throwable exception) {
            resumeWithException(completion, exception);
        }
    }

    public static final void startCoroutine(p_2 block, Object receiver, d_2 completion, l_2 onCancellation) {
        try {
            d_2 created = b_2.b(block, receiver, completion);
            d_2 intercepted = b_2.c(created);
            m_2.a_2 companion = m_2.e;
            // Only this overload passes onCancellation through; the other two omit it.
            j_2.b(intercepted, m_2.b(u_2.a), onCancellation);
        } catch (Throwable exception) {
            resumeWithException(completion, exception);
        }
    }

    // Bit 4 of the mask means onCancellation was left out and defaults to null
    public static void startCoroutine$default(p_2 block, Object receiver, d_2 completion, l_2 onCancellation, int mask, Object marker) {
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
