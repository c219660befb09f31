package app.device.repository;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import app.device.DeviceClient;
import app.firmware.FirmwareRepositoryImpl;
import com.jalvazo.platform.sky.model.JalvaZoDevice;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Discovery finds the loopback display by polling the setup host, and tells the listener; announced over mDNS too, it stays one entry; once on the home Wi-Fi it is lost at the setup host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceInfoRepositoryTest {
    @Test
    public void polledDisplayIsFoundAndReported() throws Exception {
        com.jalvazo.platform.AppSteps.cloud();
        Context context = ApplicationProvider.getApplicationContext();
        DeviceInfoRepository repo = new DeviceInfoRepository(context, new FirmwareRepositoryImpl(context),
                device -> new DeviceClient(context, device), new app.integration.host.NetworkMonitor(context, kotlinx.coroutines.GlobalScope.INSTANCE));
        List<JalvaZoDevice> found = new CopyOnWriteArrayList<>(), lost = new CopyOnWriteArrayList<>();
        repo.startDiscovery(new DeviceInfoRepository.ShapeSkipped() {
            public void onDeviceFound(JalvaZoDevice device) { found.add(device); }
            public void onDeviceUpdated(JalvaZoDevice device) { }
            public void onDeviceLost(JalvaZoDevice device) { lost.add(device); }
        });
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repo.startDiscoveryAsync(c));
            for (int i = 0; i < 100 && found.isEmpty(); i++) Thread.sleep(50);
            assertEquals(1, repo.getDevices().size());
            assertEquals("Display", found.get(0).getDeviceName());
            com.jalvazo.platform.AppSteps.homeWifi(); // mDNS discovery runs on Wi-Fi
            com.jalvazo.platform.AppSteps.until(() -> org.robolectric.Shadows.shadowOf(context.getSystemService(android.net.nsd.NsdManager.class)).getDiscoveryListeners("_jalvazo-api._tcp.") != null);
            com.jalvazo.platform.AppSteps.announce("_jalvazo-api._tcp.");
            com.jalvazo.platform.AppSteps.until(() -> found.size() == 2);
            assertEquals(1, repo.getDevices().size());
            // joined to the home Wi-Fi, the display has left its access point: the setup host's next poll finds nothing there
            com.jalvazo.platform.AppSteps.call(new okhttp3.Request.Builder().url(com.jalvazo.platform.AppSteps.url + "/api/v1/setup/wifi")
                    .put(okhttp3.RequestBody.create("{\"essid\":\"Home\"}", okhttp3.MediaType.get("application/json"))));
            com.jalvazo.platform.AppSteps.until(() -> lost.size() == 1);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repo.stopDiscoveryAsync(c));
        } finally {
            com.jalvazo.platform.AppSteps.stopCloud();
        }
    }
}
