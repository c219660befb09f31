/*
 * Firebase component factory that returns a new ModelStore on every create call and reads nothing
 * from the container.
 */
package app.di4;

import app.mlkit.internal.ModelStore;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class DefaultConfigProvider implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        return new ModelStore();
    }
}
