/*
 * Runs the networking clients against a local server started before each test and stopped after
 * it. The base address lookup must resolve to that server, and the Basic auth interceptor must let
 * a registered account read its info while a wrong or absent password gets 401. Each call builds
 * its own OkHttpClient with only that interceptor, so nothing from one request carries into the
 * next.
 */
package net.landevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.network.Endpoints;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.LoopbackServer;

/** The clients' rules against the loopback stand-in: the address setting and the Basic auth header. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class ClientRulesTest {
    private final LoopbackServer server = new LoopbackServer();
    private String url;

    @Before
    public void start() throws Exception {
        // Port 0 lets the server pick a free port; the returned URL is what the address lookup is
        // expected to give back.
        url = server.start(0);
    }

    @After
    public void stop() throws Exception {
        server.stop(); // gives the address setting back as it was before
    }

    private Response call(BasicAuthCredentials auth, Request.Builder request) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new BasicAuthInterceptor(auth)).build();
        return client.newCall(request.build()).execute();
    }

    @Test
    public void baseUrlComesFromTheSettingAndAuthHeaderOpensTheAccount() throws Exception {
        // The second argument is the fallback; while the server runs the lookup must return the
        // server's URL instead, as the next line checks.
        String cloud = Endpoints.of("cloud.url", "https://developer.example");
        assertEquals(url, cloud);
        FormBody reg = new FormBody.Builder().add("email", "a@b.c").add("name", "Ann")
                .add("password", "pw1").add("password_confirmation", "pw1").build();
        // Registration goes out with null credentials, so it must succeed without a usable auth
        // header.
        assertEquals(200, call(new BasicAuthCredentials(null, null), new Request.Builder().url(cloud + "/api/v1/user/reg").post(reg)).code());

        Response info = call(new BasicAuthCredentials("a@b.c", "pw1"), new Request.Builder().url(cloud + "/api/v1/user/info"));
        assertEquals(200, info.code());
        assertTrue(info.body().string().contains("\"name\":\"Ann\""));

        Response wrong = call(new BasicAuthCredentials("a@b.c", "nope"), new Request.Builder().url(cloud + "/api/v1/user/info"));
        assertEquals(401, wrong.code());
        Response none = call(new BasicAuthCredentials(null, null), new Request.Builder().url(cloud + "/api/v1/user/info"));
        assertEquals(401, none.code());

        // Once the property is cleared the lookup must fall back to its default, which shows the
        // server address came from that property.
        System.clearProperty("jalvazo.cloud.url");
        assertEquals("https://developer.example", Endpoints.of("cloud.url", "https://developer.example"));
    }
}
