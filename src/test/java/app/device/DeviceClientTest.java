/*
 * Runs DeviceClient against a local server addressed as 127.0.0.1. It renames the display and
 * reads the info back, expecting the device id "d1" and the new name. Then it stops the server and
 * expects getDeviceStatus to fail with JalvaZoException.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import androidx.test.core.app.ApplicationProvider;
import com.jalvazo.platform.model.device.DeviceInfo;
import com.jalvazo.platform.sky.data.common.JalvaZoException;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.LoopbackServer;

/** The display's local API through DeviceClient: a rename reaches the display and its info reads it back; a display gone gives JalvaZoException. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceClientTest {
    @Test
    public void renamedDisplayReadsBackItsNameAndAGoneDisplayFails() throws Exception {
        LoopbackServer server = new LoopbackServer();
        // The returned URL is unused; the device is reached through the address given to
        // DtoNetworkDevice.
        server.start(0);
        DtoNetworkDevice device = new DtoNetworkDevice("127.0.0.1", "", "", "d1", "time");
        DeviceClient client = new DeviceClient(ApplicationProvider.getApplicationContext(), device);
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> client.renameDevice("Kitchen", c));
            DeviceInfo status = (DeviceInfo) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (s, c) -> client.getDeviceInfo(null, null, null, null, null, null, null, null, null, true, null, null, c));
            assertEquals("d1", status.getDeviceId());
            assertEquals("Kitchen", status.getInfo().getDeviceName());
        } finally {
            // The server stops here, before the final call, so that call has nothing to reach.
            server.stop();
        }
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> client.getDeviceStatus(c));
            // Reached only if getDeviceStatus returns normally, which fails the test.
            fail();
        } catch (JalvaZoException expected) {
        }
    }
}
