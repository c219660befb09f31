/*
 * Starts a local server, sends a request through an OkHttp client carrying AuthHeaderInterceptor
 * for an unknown user, and expects 401. The response is then wrapped in a Retrofit HttpException,
 * and CloudErrorMapper must turn it into a CommunicationCloudStorageException with the
 * Unauthorized error.
 */
package app.bucket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.cache.entry.LoggedInUser;
import app.storage2.CloudErrorType;
import com.jalvazo.platform.cloudstorage.CommunicationCloudStorageException;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.HttpException;
import server.LoopbackServer;

/** Cloud storage: the bucket client's auth header, and a refused call mapped to the storage error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BucketClientRulesTest {
    @Test
    public void unknownUserIsRefusedAndMappedToUnauthorized() throws Exception {
        LoopbackServer server = new LoopbackServer();
        // Port 0 lets the system pick a free port; start returns the base URL to call.
        String url = server.start(0);
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new AuthHeaderInterceptor(new LoggedInUser("nobody@b.c", "pw"))).build();
            Response r = client.newCall(new Request.Builder().url(url + "/buckets").build()).execute();
            assertEquals(401, r.code());
            // Builds the same exception Retrofit throws for an error response, so the mapper sees
            // a real 401.
            HttpException refused = new HttpException(retrofit2.Response.error(r.body(), r));
            CommunicationCloudStorageException e =
                    (CommunicationCloudStorageException) CloudErrorMapper.INSTANCE.toCloudStorageException(refused);
            assertSame(CloudErrorType.Unauthorized.INSTANCE, e.getError());
        } finally {
            // Stops the server even when an assertion fails.
            server.stop();
        }
    }
}
