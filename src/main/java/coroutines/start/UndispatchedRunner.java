package coroutines.start;

import Cb.m_2;
import Cb.n_2;

import kotlin.coroutines.Continuation;
import Gb.g_2;

import Hb.b_2;

import Ib.h_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import Rb.D_2;

import cc.B0_2;
import cc.B_2;

import hc.A_2;
import hc.I_2;

import kotlinx.coroutines.TimeoutCancellationException;

/**
 * Invokes suspend blocks directly in the calling frame and routes their result or exception to a
 * completion or scope.
 */
public abstract class UndispatchedRunner {

    public static final void invokeSuspendBlock(Function1 block, Continuation completion) {
        Object outcome;
        Continuation probeCompletion = h_2.a(completion);

        try {
            g_2 context = completion.b();
            // The swapped-in state is restored in the finally block, so it is put back even when
            // the block throws.
            Object previousState = I_2.c(context, null);
            try {
                outcome = ((Function1) D_2.d(block, 1)).invoke(probeCompletion);
            } finally {
                I_2.a(context, previousState);
            }
        } catch (Throwable exception) {
            m_2.a_2 companion = m_2.e;
            outcome = n_2.a(exception);
        }

        // A suspended block resumes the completion by itself later
        if (outcome != b_2.d()) {
            probeCompletion.i(m_2.b(outcome));
        }

    }

    public static final void invokeSuspendBlockWithValue(Function2 block, Object value, Continuation completion) {
        Object outcome;
        Continuation probeCompletion = h_2.a(completion);

        try {
            g_2 context = completion.b();
            // Same swap-and-restore as above, around the two-argument block.
            Object previousState = I_2.c(context, null);
            try {
                outcome = ((Function2) D_2.d(block, 2)).getDefaultViewModelProviderFactory(value, probeCompletion);
            } finally {
                I_2.a(context, previousState);
            }
        } catch (Throwable exception) {
            m_2.a_2 companion = m_2.e;
            outcome = n_2.a(exception);
        }

        if (outcome != b_2.d()) {
            probeCompletion.i(m_2.b(outcome));
        }

    }

    public static final Object resumeBlockUndispatched(A_2 scope, Object result, Function2 block) {
        Object outcome;
        try {
            outcome = ((Function2) D_2.d(block, 2)).p(result, scope);
        } catch (Throwable exception) {
            // A thrown exception is wrapped in B_2 and handed to the scope like an ordinary
            // result.
            outcome = new B_2(exception, false, 2, null);
        }

        if (outcome != b_2.d()) {
            Object state = scope.z0(outcome);
            // When z0 returns B0_2.b, the method falls through and returns b_2.d(), the same as a
            // suspended block.
            if (state != B0_2.b) {
                if (state instanceof B_2) {
                    // A failed final state is rethrown to the caller instead of being returned.
                    throw sneakyThrow(((B_2) state).a);
                }

                // Any other state is unwrapped with B0_2.h before it is returned.
                return B0_2.h(state);
            }
        }

        return b_2.d();
    }

    public static final Object resumeBlockWithTimeoutCheck(A_2 scope, Object result, Function2 block) {
        Object outcome;
        try {
            outcome = ((Function2) D_2.d(block, 2)).p(result, scope);
        } catch (Throwable exception) {
            outcome = new B_2(exception, false, 2, null);
        }

        if (outcome != b_2.d()) {
            Object state = scope.z0(outcome);
            if (state != B0_2.b) {
                if (state instanceof B_2) {
                    Throwable cause = ((B_2) state).a;
                    // Only a timeout raised by this scope itself is not rethrown
                    if (!(cause instanceof TimeoutCancellationException) || ((TimeoutCancellationException) cause).b != scope) {
                        throw sneakyThrow(cause);
                    }

                    // After a timeout from this scope, an exception thrown by the block itself is
                    // still rethrown. Otherwise the block's own outcome is returned, not the
                    // scope's state.
                    if (outcome instanceof B_2) {
                        throw sneakyThrow(((B_2) outcome).a);
                    }
                } else {
                    // A non-exceptional state replaces the block's outcome as the return value.
                    outcome = B0_2.h(state);
                }

                return outcome;
            }
        }

        return b_2.d();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
