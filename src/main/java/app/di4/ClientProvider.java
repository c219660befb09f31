/*
 * Firebase component factory that builds a ModelFileHelper around the Session instance the
 * container resolves each time create runs.
 */
package app.di4;

import app.mlkit.internal.Session;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import mlkit.models.ModelFileHelper;

public final class ClientProvider implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        return new ModelFileHelper((Session) container.get(Session.class));
    }
}
