/*
 * Firebase component factory that wraps the container's Session in a new MlKitHelper, so Session
 * must be obtainable from that container.
 */
package app.di4;

import app.mlkit.MlKitHelper;
import app.mlkit.internal.Session;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class GatewayProvider implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        return new MlKitHelper((Session) container.get(Session.class));
    }
}
