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
import server.LoopbackServer;

/** Discovery finds the loopback display by polling the setup host, and tells the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceInfoRepositoryTest {
    @Test
    public void polledDisplayIsFoundAndReported() throws Exception {
        LoopbackServer server = new LoopbackServer();
        server.start(0);
        Context context = ApplicationProvider.getApplicationContext();
        DeviceInfoRepository repo = new DeviceInfoRepository(context, new FirmwareRepositoryImpl(context),
                device -> new DeviceClient(context, device), new app.integration.host.NetworkMonitor(context, kotlinx.coroutines.GlobalScope.INSTANCE));
        List<JalvaZoDevice> found = new CopyOnWriteArrayList<>();
        repo.startDiscovery(new DeviceInfoRepository.ShapeSkipped() {
            public void onDeviceFound(JalvaZoDevice device) { found.add(device); }
            public void onDeviceUpdated(JalvaZoDevice device) { }
            public void onDeviceLost(JalvaZoDevice device) { }
        });
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repo.startDiscoveryAsync(c));
            for (int i = 0; i < 100 && found.isEmpty(); i++) Thread.sleep(50);
            assertEquals(1, repo.getDevices().size());
            assertEquals("Display", found.get(0).getDeviceName());
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repo.stopDiscoveryAsync(c));
        } finally {
            server.stop();
        }
    }
}
