/*
 * Starts a loopback server on a free port for each test and builds a CloudStorage from the factory
 * with a DeviceBucketFilter, wrapped in a CloudDeviceStore. Every suspend call is driven from Java
 * through runBlocking. The first test registers and logs in over raw HTTP to get an API key, then
 * binds a shape id to a device's info. It expects a sync with a wrong key to throw, then syncs
 * with the real key, drops all local buckets and syncs again to read the binding back. The second
 * test checks that a device id containing a hyphen is listed back unchanged.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import androidx.test.core.app.ApplicationProvider;
import app.cache.entry.DeviceBucketFilter;
import app.storage2.CloudStorage;
import app.storage2.CloudStorageFactory;
import com.google.gson.JsonParser;
import com.jalvazo.platform.sky.data.common.JalvaZoException;
import java.util.Collections;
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

/** The bucket sync: a device's shape goes to the cloud stand-in and comes back after the phone's copy is dropped; a wrong API key fails the sync. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CloudDeviceStoreTest {
    @Test
    public void shapeSurvivesDroppingThePhonesCopy() throws Exception {
        LoopbackServer server = new LoopbackServer();
        // The returned base URL is used here only for the raw register and login requests.
        String url = server.start(0);
        try {
            OkHttpClient http = new OkHttpClient();
            http.newCall(new Request.Builder().url(url + "/api/v1/user/reg").post(new FormBody.Builder()
                    .add("email", "a@b.c").add("password", "pw").add("password_confirmation", "pw").build()).build()).execute().close();
            // The login body is kept so that its api_key field can authorize the successful sync
            // later.
            String login = http.newCall(new Request.Builder().url(url + "/api/v1/user/login").post(new FormBody.Builder()
                    .add("email", "a@b.c").add("password", "pw").build()).build()).execute().body().string();
            CloudStorage storage = CloudStorageFactory.INSTANCE.create(ApplicationProvider.getApplicationContext(), null,
                    Collections.singletonList(new DeviceBucketFilter()));
            CloudDeviceStore store = new CloudDeviceStore(storage);
            CloudAppInfo info = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> store.getAppInfo("d1", c));
            // Binds shape-7 to device d1's info locally, ahead of any sync.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> info.bindShape("shape-7", c));

            // With the wrong key the sync is expected to throw the store's exception type, and
            // fail runs only if it returns normally.
            store.setApiKey("wrong");
            try {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> store.sync(c));
                fail("a wrong key must fail the sync");
            } catch (JalvaZoException expected) {
            }
            // The real api_key from the login JSON authorizes this sync, which sends the binding
            // made above to the server.
            store.setApiKey(JsonParser.parseString(login).getAsJsonObject().get("api_key").getAsString());
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> store.sync(c));
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> storage.deleteAllBuckets(c));
            // With every bucket deleted, nothing is found locally, so a value read after the next
            // sync can only have come from the server.
            assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> store.fetchCloudAppInfo("d1", c)));
            // The second sync pulls the stored bucket back from the server.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> store.sync(c));
            CloudAppInfo back = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> store.fetchCloudAppInfo("d1", c));
            assertEquals("d1", back.getDeviceId());
            // getAppId is also a suspend call, so it goes through runBlocking too.
            assertEquals("shape-7", BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> back.getAppId(c)));
        } finally {
            server.stop();
        }
    }

    @Test
    public void hyphenatedDeviceIdComesBackWhole() throws Exception {
        LoopbackServer server = new LoopbackServer();
        server.start(0);
        try {
            CloudStorage storage = CloudStorageFactory.INSTANCE.create(ApplicationProvider.getApplicationContext(), null,
                    Collections.singletonList(new DeviceBucketFilter()));
            CloudDeviceStore store = new CloudDeviceStore(storage);
            // Creates info for a hyphenated id; the listing must return the id whole, not cut at
            // the hyphen.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> store.getAppInfo("ab-12", c));
            List<? extends CloudAppInfo> all = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> store.getAppInfoList(c));
            // One device was created, so exactly one entry is expected.
            assertEquals(1, all.size());
            assertEquals("ab-12", all.get(0).getDeviceId());
        } finally {
            server.stop();
        }
    }
}
