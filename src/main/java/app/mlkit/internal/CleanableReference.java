package app.mlkit.internal;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/**
 * A reference whose clean action runs once after its referent is collected (ReferenceCleaner takes
 * it from the queue); cleaning also drops it from the set of live references.
 */
public final class CleanableReference extends PhantomReference<Object> {
    private final Set<CleanableReference> references;
    private Runnable action;

    public CleanableReference(Object referent, ReferenceQueue<Object> queue, Set<CleanableReference> references, Runnable action) {
        super(referent, queue);
        this.references = references;
        this.action = action;
        references.add(this);
    }

    public void clean() {
        Runnable run;
        synchronized (this) {
            run = action;
            action = null;
        }
        if (run != null) {
            references.remove(this);
            run.run();
        }
    }
}
