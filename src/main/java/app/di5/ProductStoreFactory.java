/*
 * Factory contract that gives the ProductUrlsSource for a given Product.
 */
package app.di5;

import app.diagnostics.ProductUrlsSource;
import com.jalvazo.platform.sky.model.device.Product;

public interface ProductStoreFactory {
    ProductUrlsSource createProductStore(Product product);
}
