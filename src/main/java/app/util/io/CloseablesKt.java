/*
 * Closes a resource after a block of work while keeping the work's own failure as the main one. A
 * null resource is skipped; a close failure is thrown when there was no earlier cause, and is
 * otherwise added to that cause as suppressed.
 */
package app.util.io;

import kotlin.ExceptionsKt;
import java.io.Closeable;

public abstract class CloseablesKt {

    public static final void closeFinally(Closeable $this$closeFinally, Throwable cause) {
        try {
            if ($this$closeFinally == null) {
                return;
            } if (cause == null) {
                $this$closeFinally.close();
            } else {
                try {
                    $this$closeFinally.close();
                } catch (Throwable th) {
                    ExceptionsKt.addSuppressed(cause, th);
                }
            }
        } catch (Throwable e) {
            // Rethrows any failure, checked or not, without the method having to declare it.
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Throws the argument under an unchecked type parameter so no throws clause is needed; it
        // never returns, and the return type only lets callers write throw.
        throw (T) thrown;
    }
}
