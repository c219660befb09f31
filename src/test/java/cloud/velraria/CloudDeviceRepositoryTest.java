/*
 * Exercises CloudDeviceRepository against a LoopbackServer. A user is registered with a form POST,
 * and the repository's suspend functions for adding, listing and removing devices are then run
 * from Java through runBlocking, each lambda passing its continuation as the last argument. Last,
 * a repository built with a null DtoCloud must return null from getDevices. The server is stopped
 * in finally even when an assertion fails.
 */
package cloud.velraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.test.core.app.ApplicationProvider;
import com.jalvazo.platform.sky.model.DtoCloud;
import com.jalvazo.platform.sky.model.cloud.devices.CloudDevice;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.LoopbackServer;

/** The user's devices on the cloud stand-in: a registered display is listed, then removed; without a cloud account nothing is asked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CloudDeviceRepositoryTest {
    @Test
    public void registeredDeviceIsListedThenRemoved() throws Exception {
        LoopbackServer server = new LoopbackServer();
        // start(0) takes a free port and returns the server's base URL.
        String url = server.start(0);
        try {
            // The response is closed only to release the connection; nothing in it is checked.
            new OkHttpClient().newCall(new Request.Builder().url(url + "/api/v1/user/reg").post(new FormBody.Builder()
                    .add("email", "a@b.c").add("password", "pw").add("password_confirmation", "pw").build()).build()).execute().close();
            CloudDeviceRepository repo = new CloudDeviceRepository(ApplicationProvider.getApplicationContext(), new DtoCloud("a@b.c", "pw"));
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repo.addDevice("d1", "SN1", "127.0.0.1", "key", c));
            List<CloudDevice> devices = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repo.getDevices(c));
            assertEquals(1, devices.size());
            // The device id is taken from the listing rather than reused from the value given to
            // addDevice.
            String id = devices.get(0).getId();
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repo.removeDevice(id, c));
            devices = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repo.getDevices(c));
            assertEquals(0, devices.size());
            // A repository built with no DtoCloud returns null instead of a list.
            assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (s, c) -> new CloudDeviceRepository(ApplicationProvider.getApplicationContext(), null).getDevices(c)));
        } finally {
            server.stop();
        }
    }
}
