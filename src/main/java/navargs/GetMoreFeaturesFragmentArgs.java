/*
 * Navigation arguments that carry one product.
 */
package navargs;

import android.os.Bundle;
import androidx.navigation.NavArgs;
import com.jalvazo.platform.sky.model.device.Product;

/** The product whose features are set up; its callers pass it as "product_code". */
public final class GetMoreFeaturesFragmentArgs implements NavArgs {
    private final Product product;

    public GetMoreFeaturesFragmentArgs(Product product) {
        this.product = product;
    }

    /**
     * Maps the code stored under "product_code" to a Product. A missing code throws
     * IllegalArgumentException instead of yielding a null product.
     */
    public static GetMoreFeaturesFragmentArgs fromBundle(Bundle bundle) {
        String code = bundle.getString("product_code");
        if (code == null) {
            throw new IllegalArgumentException("Required argument \"product_code\" is missing");
        }
        return new GetMoreFeaturesFragmentArgs(Product.Companion.fromProductCode(code));
    }

    public Product getProduct() {
        return product;
    }
}
