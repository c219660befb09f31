/*
 * Starts a loopback HTTP server on a free port before each test, posts two catalogue apps to it
 * with plain OkHttp, and builds a CloudStoreClient for the app context with a round, 37 by 8
 * device description. Each test calls the client's suspend functions from Java through runBlocking
 * with an empty context, passing on the continuation the lambda receives. The listing test chains
 * a shape filter, the shape refresh, the details and a like. The report test sends a report
 * through the client and reads it back from the server's info endpoint with raw HTTP.
 */
package app.market3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;
import com.jalvazo.platform.model.store.StoreApp;
import com.jalvazo.platform.model.store.StoreApps;
import com.jalvazo.platform.sky.model.cloud.market.AppReport;
import com.jalvazo.platform.sky.model.cloud.market.AppReportReason;
import com.jalvazo.platform.sky.model.cloud.market.LikeResponse;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.DtoDeviceCharacteristics;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.LoopbackServer;

/** The app store against the cloud stand-in: the listing, shapes, details and a like; a report reaches the store. */
@RunWith(RobolectricTestRunner.class)
public class CloudStoreClientTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own server
     * holding only the two apps posted in setup.
     */
    private final LoopbackServer server = new LoopbackServer();
    private final OkHttpClient http = new OkHttpClient();
    private String url;
    private CloudStoreClient client;

    @Before
    public void catalogue() throws Exception {
        // Port 0 lets the server pick a free port, and the returned base URL prefixes every raw
        // request.
        url = server.start(0);
        for (String app : new String[] {"{\"package\":\"com.a.clock\",\"title\":\"Clock\",\"display_type\":\"round\"}",
                "{\"package\":\"com.a.news\",\"title\":\"News\",\"display_type\":\"frame\"}"}) {
            // Each response is closed at once, because only the POST's effect on the server
            // matters.
            http.newCall(new Request.Builder().url(url + "/api/v1/apps")
                    .post(RequestBody.create(app, MediaType.get("application/json"))).build()).execute().close();
        }
        client = new CloudStoreClient(ApplicationProvider.getApplicationContext(), null,
                new DtoDeviceCharacteristics("1.0", Collections.singletonList("touch"), "round", 37, 8, "sa5", Collections.emptyList()));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void storeListsTheCloudsApps() throws Exception {
        // Of the two posted apps only com.a.clock has display_type round, so filtering on round
        // with the arguments 10 and 0 yields one app.
        StoreApps apps = (StoreApps) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> client.getAppsByShapeType("round", 10, 0, c));
        assertEquals(1, apps.getApps().size()); // only the round display's app
        List<?> shapes = (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> client.refreshStore(c));
        // The two posted apps carry two different display types, round and frame, and the refresh
        // is expected to return two entries.
        assertEquals(2, shapes.size());
        StoreApp clock = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> client.getAppInfo("com.a.clock", c));
        assertEquals("Clock", clock.getTitle());
        LikeResponse like = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> client.setAppLiked(false, clock, c));
        // Clock was posted with no likes field, so this single like brings its count to 1.
        assertEquals(Integer.valueOf(1), like.getLikes());
    }

    @Test
    public void reportReachesTheStore() throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> client.reportApp("com.a.clock", new AppReport(AppReportReason.ABUSIVE_CONTENT, "rude"), c));
        // Reads the app's info straight from the server rather than through the client, so the
        // check sees what the store recorded.
        String info = http.newCall(new Request.Builder().url(url + "/api/v1/apps/com.a.clock/info").build()).execute().body().string();
        // The reason is expected in the stored JSON in lower snake case, and the whole body serves
        // as the failure message.
        assertTrue(info, info.contains("\"reason\":\"abusive_content\""));
    }
}
