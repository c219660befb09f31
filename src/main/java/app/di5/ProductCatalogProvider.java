package app.di5;

import Pa.b_2;

import javax.inject.Provider;

public abstract class ProductCatalogProvider implements Provider {
    /**
     * Takes no context; the ProductStoreFactory comes from module.provideProductHandlerFactory().
     */
    public static ProductStoreFactory provideProductCatalog(AppModule module) {
        return (ProductStoreFactory) b_2.c(
                module.provideProductHandlerFactory());
    }
}
