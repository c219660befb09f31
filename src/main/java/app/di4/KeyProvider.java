/*
 * Firebase component factory pairing ServiceType.class with a Provider of MlKitHelper in a
 * ProviderBinding, so the MlKitHelper lookup is deferred until that provider is queried.
 */
package app.di4;

import app.mlkit.MlKitHelper;
import app.registry.ProviderRegistry;
import app.registry.ServiceType;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class KeyProvider implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        return new ProviderRegistry.ProviderBinding(ServiceType.class, container.getProvider(MlKitHelper.class));
    }
}
