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

/** The firmware rules: a display older than its product's oldest firmware must be upgraded and is not supported; from it on it is. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FirmwareRepositoryImplTest {
    @Test
    public void olderThanTheOldestFirmwareMustUpgrade() {
        FirmwareRepository repo = new FirmwareRepositoryImpl(ApplicationProvider.getApplicationContext());
        assertTrue(repo.isUpgradeRequired(Product.SKY.INSTANCE, new Version("0.9.0")));
        assertFalse(repo.isSupported(Product.SKY.INSTANCE, new Version("0.9.0")));
        assertFalse(repo.isUpgradeRequired(Product.SKY.INSTANCE, new Version("1.0.0")));
        assertTrue(repo.isSupported(Product.SKY.INSTANCE, new Version("1.2.0")));
    }
}
