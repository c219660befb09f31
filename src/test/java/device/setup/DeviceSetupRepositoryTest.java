package device.setup;

import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Locale;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.LoopbackServer;

/** The setup step's calls to the display on its access point. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceSetupRepositoryTest {
    @Test
    public void deviceTimeIsSentInLatinDigitsOnAnArabicPhone() throws Exception {
        LoopbackServer server = new LoopbackServer();
        String url = server.start(0);
        Locale phone = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("ar", "EG"));
            DeviceSetupRepository setup = new DeviceSetupRepository(new DtoNetworkDevice("127.0.0.1", "", "", "d1", "time"), ApplicationProvider.getApplicationContext());
            // Date(0) is the epoch, so the only correct text is "1970-01-01T00:00:00.000Z", in
            // Latin digits with a Z suffix.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> setup.setDeviceTime(new Date(0), done));
            try (InputStream in = new URL(url + "/api/v1/clock").openStream()) {
                String clock = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(clock, clock.contains("\"time_utc\":\"1970-01-01T00:00:00.000Z\""));
            }
        } finally {
            Locale.setDefault(phone);
            server.stop();
        }
    }
}
