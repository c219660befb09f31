/*
 * Firebase component factory that gives ModelRepository a Provider of ModelStore rather than an
 * instance, so the store is resolved only when the repository asks.
 */
package app.di4;

import app.mlkit.internal.ModelRepository;
import app.mlkit.internal.ModelStore;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ManagerProvider implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        return new ModelRepository(container.getProvider(ModelStore.class));
    }
}
