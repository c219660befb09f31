/*
 * Runs suspending blocks at once on the calling thread instead of dispatching them, then hands on
 * their result. The first two methods invoke a block with a debug-probe-wrapped completion under
 * the completion's thread context, and resume that completion unless the block suspended. The
 * other two run a block against a ScopeCoroutine and settle the scope's state once. They then
 * either return the unboxed value, rethrow a failure, or return COROUTINE_SUSPENDED when the block
 * suspended or the scope still waits for children. The timeout variant does not rethrow a timeout
 * raised by its own scope.
 */
package coroutines.start;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.TypeIntrinsics;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;

import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;

import kotlinx.coroutines.TimeoutCancellationException;

public abstract class UndispatchedRunner {

    public static final void invokeSuspendBlock(Function1 block, Continuation completion) {
        Object outcome;
        // The probe-wrapped completion is both passed to the block and resumed below, so debug
        // probes see the coroutine from creation to completion.
        Continuation probeCompletion = DebugProbesKt.probeCoroutineCreated(completion);

        try {
            CoroutineContext context = completion.getContext();
            Object previousState = ThreadContextKt.updateThreadContext(context, null);
            try {
                outcome = ((Function1) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 1)).invoke(probeCompletion);
            } finally {
                // Restoring in finally undoes the context switch even when the block throws; the
                // throwable is then caught outside and turned into a failure result.
                ThreadContextKt.restoreThreadContext(context, previousState);
            }
        } catch (Throwable exception) {
            // Example: a block that throws IllegalStateException yields a failure result, and the
            // completion receives it through resumeWith below.
            outcome = ResultKt.createFailure(exception);
        }

        // A suspended block resumes the completion by itself later
        if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            probeCompletion.resumeWith(outcome);
        }

    }

    /**
     * Same flow as invokeSuspendBlock, with value passed to the block as its first argument ahead
     * of the completion.
     */
    public static final void invokeSuspendBlockWithValue(Function2 block, Object value, Continuation completion) {
        Object outcome;
        Continuation probeCompletion = DebugProbesKt.probeCoroutineCreated(completion);

        try {
            CoroutineContext context = completion.getContext();
            Object previousState = ThreadContextKt.updateThreadContext(context, null);
            try {
                outcome = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(value, probeCompletion);
            } finally {
                ThreadContextKt.restoreThreadContext(context, previousState);
            }
        } catch (Throwable exception) {
            outcome = ResultKt.createFailure(exception);
        }

        if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            probeCompletion.resumeWith(outcome);
        }

    }

    public static final Object resumeBlockUndispatched(ScopeCoroutine scope, Object result, Function2 block) {
        Object outcome;
        try {
            // The scope itself is the block's continuation, so if the block suspends, its later
            // completion resumes the scope directly.
            outcome = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(result, scope);
        } catch (Throwable exception) {
            // A thrown exception is wrapped in CompletedExceptionally and handed to the scope like an ordinary
            // result.
            outcome = new CompletedExceptionally(exception, false);
        }

        if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            Object state = scope.makeCompletingOnce$kotlinx_coroutines_core(outcome);
            // When makeCompletingOnce returns COMPLETING_WAITING_CHILDREN, the method falls through and returns COROUTINE_SUSPENDED, the same as a
            // suspended block.
            if (state != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                if (state instanceof CompletedExceptionally) {
                    // The cause rethrown here is taken from the scope's final state, not from the
                    // block's own outcome.
                    throw sneakyThrow(((CompletedExceptionally) state).cause);
                }

                // Any other state is unwrapped with unboxState before it is returned.
                return JobSupportKt.unboxState(state);
            }
        }

        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    public static final Object resumeBlockWithTimeoutCheck(ScopeCoroutine scope, Object result, Function2 block) {
        Object outcome;
        try {
            outcome = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(result, scope);
        } catch (Throwable exception) {
            outcome = new CompletedExceptionally(exception, false);
        }

        if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            Object state = scope.makeCompletingOnce$kotlinx_coroutines_core(outcome);
            if (state != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                if (state instanceof CompletedExceptionally) {
                    Throwable cause = ((CompletedExceptionally) state).cause;
                    // Only a timeout raised by this scope itself is not rethrown
                    if (!(cause instanceof TimeoutCancellationException) || ((TimeoutCancellationException) cause).coroutine != scope) {
                        throw sneakyThrow(cause);
                    }

                    // When this scope's own timeout is the final cause, an exception that the
                    // block itself threw is still rethrown in place of the timeout.
                    if (outcome instanceof CompletedExceptionally) {
                        throw sneakyThrow(((CompletedExceptionally) outcome).cause);
                    }
                } else {
                    outcome = JobSupportKt.unboxState(state);
                }

                // This is either the unboxed state or, after this scope's own timeout, the block's
                // raw outcome.
                return outcome;
            }
        }

        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
