package com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.jalvazo.platform.model.device.DeviceInfoWifi;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.model.JalvaZoDevice;
import com.jalvazo.platform.sky.model.device.DeviceAccessMode;
import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.model.device.WifiAccessMode;
import device.setup.DeviceSetupRepository;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.LoopbackServer;

/** Configuring the display: once the chosen display is found on the network, the chosen network's credentials go to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfiguringJalvaZoViewModelTest {
    /**
     * Builds a proxy of any interface for collaborators this test does not exercise. Void methods
     * return null and every other method returns Kotlin's Unit.INSTANCE, so Unit-returning Kotlin
     * calls get a non-null result.
     */
    @SuppressWarnings("unchecked")
    private static <T> T none(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> m.getReturnType() == void.class ? null : Unit.INSTANCE);
    }

    @Test
    public void sendsTheChosenNetworkToTheFoundDisplay() throws Exception {
        LoopbackServer server = new LoopbackServer();
        // The returned base URL is the address the loop below reads the sent credentials back
        // from.
        String url = server.start(0);
        try {
            DtoNetworkDevice device = new DtoNetworkDevice("127.0.0.1", "", "", "d1", "time");
            // The Handler is bound to the paused Robolectric main looper, so anything the view
            // model posts to it runs only when the loop below idles that looper.
            ConfiguringJalvaZoViewModel vm = new ConfiguringJalvaZoViewModel(device,
                    d -> new DeviceSetupRepository(d, ApplicationProvider.getApplicationContext()),
                    none(app.integration.host.IntegrationScreenHost.class), none(app.device.repository.DeviceListRepository.class),
                    new Handler(Looper.getMainLooper()), none(app.analytics.AnalyticsTracker.class), d -> none(app.device.repository.DeviceRepository2.class));
            DeviceInfoWifi wifi = new DeviceInfoWifi();
            wifi.setEssid("Home");
            wifi.setPassword("secret-pass");
            vm.startSetup(device, wifi);
            // The found device has the same id "d1" and address as the device passed to
            // startSetup, and its access mode is WifiAccessMode.AP.
            vm.onDeviceFound(new JalvaZoDevice("d1", null, "Kitchen", true, true, false, false, DeviceAccessMode.Unknown,
                    Product.SKY.INSTANCE, false, null, null, null, false, "127.0.0.1", null, null, null, WifiAccessMode.AP,
                    null, null, null, null, null, null, true, false));
            String sent = "";
            // There are at most 200 passes of 50 ms each, about ten seconds, and the loop stops as
            // soon as the body read back contains the password.
            for (int i = 0; i < 200 && !sent.contains("secret-pass"); i++) {
                // Each pass first drains the main looper so that steps the view model posted to
                // its Handler can run.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                try (InputStream in = new URL(url + "/api/v1/setup/wifi").openStream()) {
                    sent = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            // The body is the failure message, so a failed run shows what the server actually
            // received.
            assertTrue(sent, sent.contains("\"Home\"") && sent.contains("secret-pass"));
        } finally {
            // Stopping in finally frees the server even when setup or the assertion fails.
            server.stop();
        }
    }
}
