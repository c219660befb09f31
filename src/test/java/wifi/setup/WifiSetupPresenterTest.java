package wifi.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.jalvazo.platform.model.device.DeviceWifiListItem;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import device.setup.DeviceSetupRepository;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.LoopbackServer;

/** Choosing the home network: the presenter reads the display's address and the networks it sees, then lets only valid credentials through. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WifiSetupPresenterTest {
    @Test
    public void listsTheDisplaysNetworksAndChecksThePassword() throws Exception {
        LoopbackServer server = new LoopbackServer();
        String url = server.start(0);
        try {
            send(url + "/api/v1/wifi", "PUT", "{\"available\":true,\"active\":true,\"address\":\"AA:BB:CC:DD:EE:FF\",\"essid\":\"\",\"mode\":\"AP\",\"ip\":\"\",\"router\":\"\",\"netmask\":\"\",\"dns\":[]}");
            send(url + "/api/v1/wifi/list", "POST", "{\"essid\":\"Home\",\"address\":\"11:22:33:44:55:66\",\"encryption\":\"WPA2\",\"mode\":\"managed\",\"strength\":80}");
            DtoNetworkDevice device = new DtoNetworkDevice("127.0.0.1", "", "", "d1", "time");
            CoroutineContext context = JobKt.Job(null).plus(Dispatchers.getIO());
            WifiSetupPresenter presenter = new WifiSetupPresenter(device,
                    new DeviceSetupRepository(device, ApplicationProvider.getApplicationContext()), new Handler(Looper.getMainLooper()), context);
            Screen screen = new Screen();
            presenter.register(screen);
            presenter.start();
            assertTrue(screen.listed.await(10, TimeUnit.SECONDS));
            assertEquals("AA:BB:CC:DD:EE:FF", screen.address);
            assertEquals("Home", screen.networks.get(0).getEssid());

            presenter.onNetworkSelected(new ChooseNetworkInputData("Home", "WPA2", "", "short", false));
            assertEquals(Boolean.FALSE, screen.nextEnabled);
            presenter.connectToNetwork(new ChooseNetworkInputData("Home", "WPA2", "", "short", false));
            assertNull(screen.config);
            presenter.onNetworkSelected(new ChooseNetworkInputData("Home", "WPA2", "", "secret-pass", false));
            assertEquals(Boolean.TRUE, screen.nextEnabled);
            presenter.connectToNetwork(new ChooseNetworkInputData("Home", "WPA2", "", "secret-pass", false));
            assertEquals("secret-pass", screen.config.getPassword());
            presenter.stop();
            presenter.register(null);
        } finally {
            server.stop();
        }
    }

    private static void send(String url, String method, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(c.getResponseCode() < 300);
    }

    static class Screen implements WifiSetupScreen {
        final CountDownLatch listed = new CountDownLatch(1);
        volatile String address;
        volatile List<DeviceWifiListItem> networks;
        Boolean nextEnabled;
        ChooseNetworkInputData config;

        @Override public CoroutineContext getCoroutineContext() { return Dispatchers.getUnconfined(); }
        @Override public void setState(WifiSetupListener l) { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void enableNextButton() { nextEnabled = true; }
        @Override public void disableNextButton() { nextEnabled = false; }
        @Override public void showNetworks(List<DeviceWifiListItem> list) { networks = list; listed.countDown(); }
        @Override public void showDeviceConfig(DtoNetworkDevice d, ChooseNetworkInputData input) { config = input; }
        @Override public void finishSetup() { }
        @Override public void showDisconnectedError() { }
        @Override public void showSetupWifiError() { }
        @Override public void showAddress(String a) { address = a; }
        @Override public void showCloseDialog() { }
        @Override public void showRetryDialog() { }
    }
}
