/*
 * Starts DeviceDiscoveryService in Robolectric with its dependencies injected by hand, and checks
 * that with a LoopbackServer running a device named Display is reported found and then lost.
 * HiltApp replaces the generated Hilt component with a dynamic proxy, so the service's injection
 * call receives a real DeviceInfoRepository and RecoveryDeviceTracker. Network state comes from
 * the static online flow, which the test sets to false once the device is heard. The test then
 * waits for the loss.
 */
package com.jalvazo.platform.sky.services.device_discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.os.Looper;
import app.device.DeviceClient;
import app.device.repository.DeviceInfoRepository;
import app.device.repository.RecoveryDeviceTracker;
import app.firmware.FirmwareRepositoryImpl;
import app.integration.host.IntegrationScreenHost;
import com.jalvazo.platform.sky.model.JalvaZoDevice;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import discovery.DeviceDiscoveryInjector;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.LoopbackServer;

/** The discovery service, injected as the app's service component does: the loopback display polled on the setup host reaches a bound listener; when the phone leaves the network it is lost. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceDiscoveryServiceTest.HiltApp.class)
public class DeviceDiscoveryServiceTest {
    /**
     * The field is static so that the host built inside HiltApp and the test body share one flow.
     * It starts as true so discovery can run, and setting it to false is what makes the device
     * lost.
     */
    static final MutableStateFlow<Boolean> online = StateFlowKt.MutableStateFlow(true);

    public static class HiltApp extends Application implements GeneratedComponentManager<Object> {
        interface Component extends ServiceComponentManager.ServiceComponentBuilderEntryPoint, ServiceComponent, DeviceDiscoveryInjector, GeneratedComponent {}

        @Override public Object generatedComponent() {
            Context context = this;
            // getListViewModel and getDetailViewModel both return the online flow, so whichever
            // one the repository reads follows the test's switch. The other two methods do
            // nothing.
            IntegrationScreenHost network = new IntegrationScreenHost() {
                public Flow<Boolean> getListViewModel() { return online; }
                public Flow<Boolean> getDetailViewModel() { return online; }
                public void bindViews() { }
                public void setupListeners() { }
            };
            // The proxy returns null for every method except serviceComponentBuilder. For
            // serviceComponentBuilder it returns a builder whose build() yields the proxy itself,
            // so the service's component lookup ends at this same object. The inject call on that
            // object then fills in both discovery sources.
            return Proxy.newProxyInstance(getClassLoader(), new Class<?>[]{Component.class}, (proxy, m, args) -> {
                if (m.getName().equals("inject")) {
                    DeviceDiscoveryService service = (DeviceDiscoveryService) args[0];
                    FirmwareRepositoryImpl firmware = new FirmwareRepositoryImpl(context);
                    // Each device the repository tracks gets its own DeviceClient built on the
                    // shared context. Both sources share one FirmwareRepositoryImpl.
                    service.setDeviceDiscoverySource(new DeviceInfoRepository(context, firmware, d -> new DeviceClient(context, d), network));
                    service.setRecoveryDeviceDiscoverySource(new RecoveryDeviceTracker(context, firmware));
                }
                return m.getName().equals("serviceComponentBuilder") ? new ServiceComponentBuilder() {
                    public ServiceComponentBuilder service(Service s) { return this; }
                    public ServiceComponent build() { return (ServiceComponent) proxy; }
                } : null;
            });
        }
    }

    @Test
    public void polledDisplayIsFoundThenLostWithTheNetwork() throws Exception {
        LoopbackServer server = new LoopbackServer();
        server.start(0);
        List<String> heard = new CopyOnWriteArrayList<>();
        try {
            DeviceDiscoveryService service = Robolectric.buildService(DeviceDiscoveryService.class).create().get();
            // create() already ran discovery: a display the poll found before addListener is replayed to it and its posted
            // callback follows, one finding told twice (in a warm JVM the poll is that quick), so a repeat is not heard again
            ((DeviceDiscoveryService.LocalBinder) service.onBind(null)).getService().get().addListener(new DeviceDiscoveryService.DeviceListener() {
                public void onDeviceFound(JalvaZoDevice d) { if (heard.isEmpty() || !heard.get(heard.size() - 1).equals("found " + d.getDeviceName())) heard.add("found " + d.getDeviceName()); }
                public void onDeviceUpdated(JalvaZoDevice d) { heard.add("updated " + d.getDeviceName()); }
                public void onDeviceLost(JalvaZoDevice d) { heard.add("lost " + d.getDeviceName()); }
            });
            // Each pass idles the main looper to run posted listener callbacks, then sleeps 50 ms
            // to give the background poll time. The 100 passes cap the wait at roughly 5 seconds.
            for (int i = 0; i < 100 && heard.isEmpty(); i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
            // The test goes offline only after the first finding, so the next loop waits for a
            // second event, which must be the loss.
            online.setValue(false);
            for (int i = 0; i < 100 && heard.size() < 2; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
            // The list must match exactly, so any updated event or a second, different found event
            // fails the test.
            assertEquals(List.of("found Display", "lost Display"), heard);
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop();
        }
    }
}
