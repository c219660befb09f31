/*
 * Firebase component factory that delegates to ModelLoggerFactory.create and ignores the container
 * it is handed.
 */
package app.di4;

import app.mlkit.internal.ModelLoggerFactory;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class FactoryProvider implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        return ModelLoggerFactory.create();
    }
}
