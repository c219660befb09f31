package provider;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import app.jalvazo.net.AllowListHostnameVerifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import provider.contract.ProviderContract;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DevicesProviderTest {

    @Test
    public void onlyTheHostsOfKnownDevicesAreAllowed() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        ContentValues device = new ContentValues();
        device.put("device_remote_id", "d1");
        device.put("device_host", "127.0.0.1");
        app.getContentResolver().insert(ProviderContract.DevicesColumns.DEVICES_URI, device);

        AllowListHostnameVerifier verifier = AllowListHostnameVerifier.getInstance(app);
        // The list loads on the verifier's own thread; until then every host passes.
        for (int i = 0; i < 100 && verifier.verify("other.example", null); i++) Thread.sleep(20);
        assertTrue(verifier.verify("127.0.0.1", null));
        assertFalse(verifier.verify("other.example", null));
    }
}
