/*
 * Starts a LoopbackServer and asks an IpDeviceClientImpl, built from only an address and a few
 * strings, for its device info. The server is stopped in finally, so it is shut down even when the
 * assertion fails.
 */
package app.device.ip;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.LoopbackServer;

/** A display known only by its address reports the model the loopback display holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IpDeviceClientImplTest {
    @Test
    public void displayAtAnAddressReportsItsModel() throws Exception {
        LoopbackServer server = new LoopbackServer();
        server.start(0);
        try {
            // The network device has the loopback address and empty strings in its next three
            // fields.
            IpDeviceClientImpl client = new IpDeviceClientImpl(ApplicationProvider.getApplicationContext(),
                    new DtoNetworkDevice("127.0.0.1", "", "", "", "time"));
            // The suspend result is compared directly with the model string, so fetchDeviceInfo
            // yields that string here.
            assertEquals("sa5", BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> client.fetchDeviceInfo(c)));
        } finally {
            server.stop();
        }
    }
}
