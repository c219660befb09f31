/*
 * Builds FirmwareRepositoryImpl with a lookup from product code to bundled image version: SKY's
 * code gives 2.5.0 and any other code gives null. Version 2.4.9 is below 2.5.0, so it must be
 * upgraded and is not supported. Version 2.5.0 equals the bundled one and is supported. TIME has
 * no image, so even 0.1.0 is supported.
 */
package app.firmware;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;
import com.jalvazo.platform.sky.model.Version;
import com.jalvazo.platform.sky.model.device.Product;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The firmware rules: a device older than the bundled image must be upgraded; a product without one never. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FirmwareRepositoryImplTest {
    @Test
    public void olderThanBundledImageMustUpgrade() {
        // The lookup uses equals, so only SKY's exact code gets a version.
        FirmwareRepository repo = new FirmwareRepositoryImpl(ApplicationProvider.getApplicationContext(),
                code -> code.equals(Product.SKY.INSTANCE.getCode()) ? "2.5.0" : null);
        assertTrue(repo.isUpgradeRequired(Product.SKY.INSTANCE, new Version("2.4.9")));
        assertFalse(repo.isSupported(Product.SKY.INSTANCE, new Version("2.4.9")));
        assertTrue(repo.isSupported(Product.SKY.INSTANCE, new Version("2.5.0")));
        assertTrue(repo.isSupported(Product.TIME.INSTANCE, new Version("0.1.0")));
    }
}
