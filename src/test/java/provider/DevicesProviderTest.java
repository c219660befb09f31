package provider;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import app.jalvazo.net.AllowListHostnameVerifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;

/**
 * Runs under a plain Application rather than the manifest's, so the app's own Application class is
 * not created.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DevicesProviderTest {

    @Test
    public void onlyTheHostsOfKnownDevicesAreAllowed() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // The provider serves the devices stored in the app's database.
        JalvaZoDatabase.getInstance(app).getOpenHelper().getWritableDatabase().execSQL("INSERT OR REPLACE INTO JalvaZoDeviceTable (deviceId, name,"
                + " online_status, setup, is_wifi_configured, is_cloud_synced, is_firmware_update_required, is_firmware_upgrading, mode,"
                + " device_access, model, wifi, ip, is_device_shared, is_counterfeit) VALUES (?, 'd', 1, 1, 1, 0, 0, 0, 'Normal',"
                + " 'Private', 'sa5', 'STA', ?, 0, 0)", new Object[] {"d1", "127.0.0.1"});

        AllowListHostnameVerifier verifier = AllowListHostnameVerifier.getInstance(app);
        // The list loads on the verifier's own thread; until then every host passes.
        for (int i = 0; i < 100 && verifier.verify("other.example", null); i++) Thread.sleep(20);
        // The poll stops once other.example is refused, which shows the list has loaded, or after
        // 100 tries of 20 ms (about two seconds); in the second case the next assertion fails.
        assertTrue(verifier.verify("127.0.0.1", null));
        assertFalse(verifier.verify("other.example", null));
    }
}
