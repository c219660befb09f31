/*
 * Firebase component factory that constructs a ModelCache from the ModelLoggerFactory the
 * container resolves, fetching it again on each create call.
 */
package app.di4;

import app.mlkit.internal.ModelCache;
import app.mlkit.internal.ModelLoggerFactory;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class RepositoryProvider implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        return new ModelCache((ModelLoggerFactory) container.get(ModelLoggerFactory.class));
    }
}
