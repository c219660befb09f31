/*
 * Factory contract that produces an IntegrationRepository for a Product.
 */
package app.di5;

import app.integration.setup.IntegrationRepository;
import com.jalvazo.platform.sky.model.device.Product;

public interface ProductFactory {

    IntegrationRepository createProduct(Product productInfo);
}
