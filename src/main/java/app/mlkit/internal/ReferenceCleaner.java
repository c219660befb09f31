/*
 * Runnable that, while the references set is not empty, blocks on the queue until a reference
 * arrives and then calls clean on it.
 */
package app.mlkit.internal;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class ReferenceCleaner implements Runnable {
    public final ReferenceQueue queue;

    public final Set references;

    public ReferenceCleaner(ReferenceQueue queue, Set references) {
        this.queue = queue;
        this.references = references;
    }

    public final void run() {
        ReferenceQueue referenceQueue = this.queue;
        while (!this.references.isEmpty()) {
            try {
                ((CleanableReference) referenceQueue.remove()).clean();
            } catch (InterruptedException e) {
            }
        }
    }
}
