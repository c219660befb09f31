/*
 * Closeable registry handed to a view model's component. Closing runs ViewModelCleaner.clean, then
 * marks the set closed, then walks the stored objects.
 */
package di.viewmodel;

import app.entrypoint.CloseableRegistry;

import app.entrypoint.ObjectCloser;

import di.cleanup.ViewModelCleaner;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

final class CloseableObjectSet implements ObjectCloser, CloseableRegistry {
    private boolean closed = false;
    private final Set<Object> objects = new HashSet();

    CloseableObjectSet() {
    }

    /**
     * Runs when the owning view model is cleared, through the closeable that HiltViewModelFactory
     * registers with addCloseable.
     */
    public void close() {
        ViewModelCleaner.clean();
        this.closed = true;
        Iterator<Object> iterator = this.objects.iterator();
        // Nothing is ever added to the set; an entry here ends in a NullPointerException.
        if (iterator.hasNext()) {
            android.support.v4.media.session.b_2.a(iterator.next());
            throw null;
        }
    }
}
