/*
 * Executor that forwards each runnable to a delegate and, when the delegate throws a
 * RuntimeException, settles the related task before rethrowing. If cancellation was already
 * requested, the cancellation source is cancelled; otherwise the completion source fails with that
 * same exception.
 */
package app.mlkit.internal;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class CancellableExecutor implements Executor {
    public final Executor delegate;
    public final CancellationToken cancellationToken;
    public final CancellationTokenSource cancellationSource;
    public final TaskCompletionSource completionSource;

    public CancellableExecutor(Executor delegate, CancellationToken cancellationToken, CancellationTokenSource cancellationSource, TaskCompletionSource completionSource) {
        this.delegate = delegate;
        this.cancellationToken = cancellationToken;
        this.cancellationSource = cancellationSource;
        this.completionSource = completionSource;
    }


    public final void execute(Runnable runnable) {
        Executor executor = this.delegate;
        try {
            executor.execute(runnable);
        } catch (RuntimeException e) {
            if (this.cancellationToken.isCancellationRequested()) {
                this.cancellationSource.cancel();
            } else {
                this.completionSource.setException(e);
            }

            // The exception is rethrown in both branches, so the caller of execute still sees the
            // rejection.
            throw e;
        }
    }
}
