package nsd.discovery;

import static org.junit.Assert.*;

import android.app.Application;
import android.net.nsd.NsdServiceInfo;
import androidx.test.core.app.ApplicationProvider;
import app.device.discovery.RecoveryMdnsDeviceParser;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NsdDiscoveryTest {

    /** Hands the started listener to the test, which plays the NSD callbacks. */
    static class Callbacks implements ServiceDiscovery {
        ServiceDiscovery.DiscoveryListener listener;
        public void release() {}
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
        if (withId) info.setAttribute("id", "ABC123");
        return info;
    }

    @Test
    public void aFoundServiceBecomesADeviceAndItsLossRemovesIt() throws Exception {
        List<Device> found = new ArrayList<>(), lost = new ArrayList<>();
        LocalNetworkDiscovery.DiscoveryListener heard = new LocalNetworkDiscovery.DiscoveryListener() {
            public void onDeviceFound(Device d) { found.add(d); }
            public void onDeviceUpdated(Device d) {}
            public void onDeviceLost(Device d) { lost.add(d); }
        };
        Callbacks nsd = new Callbacks();
        NsdDiscovery discovery = new NsdDiscovery(ApplicationProvider.getApplicationContext(), heard,
                "_jalvazo-fwapi._tcp.", new RecoveryMdnsDeviceParser(), nsd);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> discovery.start(c));

        JalvaZoNsdServiceInfo mapped = NsdServiceInfoMapper.toServiceInfo(service("sky-1", true));
        assertEquals(ServiceDiscovery.ServiceType.JALVAZO_FIRMWARE_API, mapped.getServiceType());
        nsd.listener.onServiceFound(mapped);
        // A service missing its required id record is not a device.
        nsd.listener.onServiceFound(NsdServiceInfoMapper.toServiceInfo(service("sky-2", false)));

        assertEquals(1, found.size());
        RecoveryMdnsDevice device = (RecoveryMdnsDevice) found.get(0);
        assertEquals("sky-1", device.getId());
        assertEquals("ABC123", device.getDeviceId());
        assertEquals(DeviceBootMode.Recovery, device.getBootMode());
        assertEquals("127.0.0.1", device.getDeviceAddress());
        assertEquals(1, discovery.getDevices().size());

        nsd.listener.onServiceLost(mapped);
        assertEquals(1, lost.size());
        assertTrue(discovery.getDevices().isEmpty());
    }
}
