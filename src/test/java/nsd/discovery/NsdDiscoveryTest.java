/*
 * Tests the NSD discovery in two ways. The first replaces the system service with Callbacks, which
 * keeps the listener NsdDiscovery hands over on start, so the test can play found and lost
 * services directly and watch the device listener and getDevices. The second runs the real
 * NsdServiceDiscovery on Robolectric's NsdManager shadow, fails the first start and toggles an
 * online flow to see discovery registered again. Both call the suspend start and stop from Java
 * through runBlocking.
 */
package nsd.discovery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import androidx.test.core.app.ApplicationProvider;
import app.device.discovery.RecoveryMdnsDeviceParser;
import app.integration.host.IntegrationScreenHost;
import com.jalvazo.platform.AppSteps;
import app.discovery.Device;
import app.discovery.LocalNetworkDiscovery;
import com.jalvazo.platform.sky.model.RecoveryMdnsDevice;
import com.jalvazo.platform.sky.model.device.DeviceBootMode;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNsdManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NsdDiscoveryTest {

    /** Hands the started listener to the test, which plays the NSD callbacks. */
    static class Callbacks implements ServiceDiscovery {
        /**
         * Set by startDiscovery and cleared by stopDiscovery, so it is non-null only between the
         * two; the test reads it after start.
         */
        ServiceDiscovery.DiscoveryListener listener;
        public void release() {}
        /**
         * Returning Unit.INSTANCE completes the suspend call at once, so runBlocking around start
         * returns without waiting.
         */
        public Object startDiscovery(ServiceDiscovery.DiscoveryListener l, Continuation<? super Unit> c) { listener = l; return Unit.INSTANCE; }
        public Object stopDiscovery(ServiceDiscovery.DiscoveryListener l, Continuation<? super Unit> c) { listener = null; return Unit.INSTANCE; }
    }

    private static NsdServiceInfo service(String name, boolean withId) throws Exception {
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(name);
        info.setServiceType("._jalvazo-fwapi._tcp"); // the form a resolved service reports
        info.setHost(InetAddress.getByName("127.0.0.1"));
        info.setPort(16021);
        info.setAttribute("nm", "Sky");
        info.setAttribute("md", "SK01");
        info.setAttribute("hw", "1.0");
        info.setAttribute("mo", "r");
        info.setAttribute("sw", "2.1");
        // Only with withId does the record carry id; the service without it is the one the parser
        // must reject.
        if (withId) info.setAttribute("id", "ABC123");
        return info;
    }

    @Test
    public void aFoundServiceBecomesADeviceAndItsLossRemovesIt() throws Exception {
        // Two lists collect the callbacks; updates are ignored because this test only counts finds
        // and losses.
        List<Device> found = new ArrayList<>(), lost = new ArrayList<>();
        LocalNetworkDiscovery.DiscoveryListener heard = new LocalNetworkDiscovery.DiscoveryListener() {
            public void onDeviceFound(Device d) { found.add(d); }
            public void onDeviceUpdated(Device d) {}
            public void onDeviceLost(Device d) { lost.add(d); }
        };
        Callbacks nsd = new Callbacks();
        NsdDiscovery discovery = new NsdDiscovery(ApplicationProvider.getApplicationContext(), heard,
                "_jalvazo-fwapi._tcp.", new RecoveryMdnsDeviceParser(), nsd);
        // Once runBlocking returns, nsd.listener holds the listener start passed in, which the
        // following lines call.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> discovery.start(c));

        JalvaZoNsdServiceInfo mapped = NsdServiceInfoMapper.toServiceInfo(service("sky-1", true));
        // The mapper must turn the resolved type into the firmware API type before the listener
        // sees it.
        assertEquals(ServiceDiscovery.ServiceType.JALVAZO_FIRMWARE_API, mapped.getServiceType());
        nsd.listener.onServiceFound(mapped);
        // A service missing its required id record is not a device.
        nsd.listener.onServiceFound(NsdServiceInfoMapper.toServiceInfo(service("sky-2", false)));

        assertEquals(1, found.size());
        // The device comes from RecoveryMdnsDeviceParser, hence the cast; its id is the service
        // name, sky-1, while the device id comes from the id record, ABC123.
        RecoveryMdnsDevice device = (RecoveryMdnsDevice) found.get(0);
        assertEquals("sky-1", device.getId());
        assertEquals("ABC123", device.getDeviceId());
        assertEquals(DeviceBootMode.Recovery, device.getBootMode());
        assertEquals("127.0.0.1", device.getDeviceAddress());
        assertEquals(1, discovery.getDevices().size());

        // Losing the same mapped service must report it through onDeviceLost and empty getDevices,
        // so a loss is matched against the earlier find.
        nsd.listener.onServiceLost(mapped);
        assertEquals(1, lost.size());
        assertTrue(discovery.getDevices().isEmpty());
    }

    /** A start the system refuses (it then forgets the listener) leaves discovery free to start again once the network is back. */
    @Test
    public void discoveryStartsAgainAfterAFailedStart() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        NsdManager nsd = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        MutableStateFlow<Boolean> online = StateFlowKt.MutableStateFlow(true);
        // This host only supplies the online flow for both view models; NsdServiceDiscovery gets
        // it as its network source, and the test flips online to take the network down and back.
        IntegrationScreenHost network = new IntegrationScreenHost() {
            public Flow<Boolean> getListViewModel() { return online; }
            public Flow<Boolean> getDetailViewModel() { return online; }
            public void bindViews() { }
            public void setupListeners() { }
        };
        String type = "_jalvazo-fwapi._tcp.";
        // The real NsdServiceDiscovery runs on the default dispatcher, so registration with
        // NsdManager happens off the test thread and AppSteps.until waits for it.
        NsdDiscovery discovery = new NsdDiscovery(context, null, type, new RecoveryMdnsDeviceParser(), new NsdServiceDiscovery(nsd, network,
                ServiceDiscovery.ServiceType.JALVAZO_FIRMWARE_API, CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault())));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> discovery.start(c));
        AppSteps.until(() -> shadowOf(nsd).getDiscoveryListeners(type) != null);
        NsdManager.DiscoveryListener refused = shadowOf(nsd).getDiscoveryListeners(type).get(0);
        // Clearing the shadow's listeners means a later non-null listener list can only come from
        // a new registration.
        ShadowNsdManager.reset(); // the system drops the listener of a failed start
        refused.onStartDiscoveryFailed(type, NsdManager.FAILURE_INTERNAL_ERROR);
        // Each sleep lets the default dispatcher handle the failure, or the change of online,
        // before the next step.
        Thread.sleep(200);
        // Going offline and then online again is the trigger on which discovery is expected to
        // register a new listener.
        online.setValue(false);
        Thread.sleep(200);
        online.setValue(true);
        AppSteps.until(() -> shadowOf(nsd).getDiscoveryListeners(type) != null);
        assertNotNull(shadowOf(nsd).getDiscoveryListeners(type));
        // Stopping discovery ends its coroutine work so it does not run on after the test.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> discovery.stop(c));
    }
}
