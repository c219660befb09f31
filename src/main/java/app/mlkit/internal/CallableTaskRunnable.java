/*
 * Runs a Callable and reports its outcome to a TaskCompletionSource: a normal return becomes the
 * task result and a thrown exception becomes the task failure.
 */
package app.mlkit.internal;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.MlKitException;

import java.util.concurrent.Callable;

public final class CallableTaskRunnable implements Runnable {
    public final Callable callable;
    public final TaskCompletionSource completionSource;

    public CallableTaskRunnable(Callable callable, TaskCompletionSource completionSource) {
        this.callable = callable;
        this.completionSource = completionSource;
    }

    public final void run() {
        Callable task = this.callable;
        TaskCompletionSource source = this.completionSource;

        Object result;
        try {
            result = task.call();
        } catch (MlKitException e) {
            source.setException(e);
            return;
        } catch (Exception e) {
            source.setException(new MlKitException("Internal error has occurred when executing ML Kit tasks", 13, e));
            return;
        }

        // Reached only when call returned normally; anything thrown that is not an Exception
        // propagates out of run without touching the source.
        source.setResult(result);
    }
}
