/*
 * Firebase component factory that gathers every ProviderBinding available in the container into a
 * set and wraps that set in a new ProviderRegistry.
 */
package app.di4;

import app.registry.ProviderRegistry;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

public final class RegistryProvider implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        Set set = container.setOf(ProviderRegistry.ProviderBinding.class);
        return new ProviderRegistry(set);
    }
}
