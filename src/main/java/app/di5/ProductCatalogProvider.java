/*
 * Every call asks the module again, and whether that yields a new factory is up to the module. A
 * null result throws NullPointerException.
 */
package app.di5;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ProductCatalogProvider implements Provider {
    /**
     * Takes no context; the ProductStoreFactory comes from module.provideProductHandlerFactory().
     */
    public static ProductStoreFactory provideProductCatalog(AppModule module) {
        return (ProductStoreFactory) Preconditions.checkNotNullFromProvides(
                module.provideProductHandlerFactory());
    }
}
