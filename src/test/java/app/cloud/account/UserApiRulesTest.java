/*
 * Runs the account API against a local server through Retrofit and Gson, with BasicAuthInterceptor
 * holding the configured credentials. Registering with mismatched passwords must give a
 * ValidationError body, and matching ones must give a user. A wrong password must give 401. A
 * rename must read back with valid credentials, and getUserInfo with stale ones must throw a 401
 * HttpException.
 */
package app.cloud.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;
import com.jalvazo.platform.sky.data.network.device.common.ApiErrorResponse;
import com.jalvazo.platform.sky.data.network.cloud.user.LoginResponse;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import net.landevex.BasicAuthCredentials;
import net.landevex.BasicAuthInterceptor;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import server.LoopbackServer;

/** The account calls' rules against the stand-in: which credentials go out, and how errors come back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserApiRulesTest {
    /**
     * One server per test instance, stopped after each test.
     */
    private final LoopbackServer server = new LoopbackServer();

    @After
    public void stop() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static <T> T run(Function2<Object, Object, Object> call) throws Exception {
        // Runs a suspend call to completion on the test thread by passing the coroutine
        // continuation through, then casts the result to the type the caller expects.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> call.invoke(s, c));
    }

    private UserApi api(String url, BasicAuthCredentials auth) {
        // Every request of this client carries the given credentials through BasicAuthInterceptor.
        return new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder().addInterceptor(new BasicAuthInterceptor(auth)).build())
                .build().create(UserApi.class);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void signUpLogInAndErrorBodies() throws Exception {
        String url = server.start(0);
        // The configured credentials are stale; register and logIn carry their own empty ones.
        UserApi api = api(url, new BasicAuthCredentials("x@y.z", "stale"));
        // These calls return Response, so a failure arrives as an unsuccessful response whose
        // error body parses as ApiErrorResponse.
        Response<LoginResponse> bad = run((s, c) -> api.register("ann@b.c", "Ann", "pw1", "pw2", (kotlin.coroutines.Continuation) c));
        assertFalse(bad.isSuccessful());
        assertEquals("ValidationError", new Gson().fromJson(bad.errorBody().string(), ApiErrorResponse.class).getError().getCode());

        Response<LoginResponse> ok = run((s, c) -> api.register("ann@b.c", "Ann", "pw1", "pw1", (kotlin.coroutines.Continuation) c));
        assertEquals("Ann", LoginMappingKt.toCloudUser(ok.body(), "ann@b.c").getName());
        // A wrong password comes back as a 401 Response, not an exception.
        Response<LoginResponse> wrong = run((s, c) -> api.logIn("ann@b.c", "nope", (kotlin.coroutines.Continuation) c));
        assertEquals(401, wrong.code());

        // Other calls send the configured credentials.
        UserApi signedIn = api(url, new BasicAuthCredentials("ann@b.c", "pw1"));
        run((s, c) -> signedIn.updateName("Anna", (kotlin.coroutines.Continuation) c));
        // The new name is visible through getUserInfo with the same credentials.
        assertEquals("Anna", ((com.jalvazo.platform.sky.data.network.cloud.user.UserInfoResource) run((s, c) -> signedIn.getUserInfo((kotlin.coroutines.Continuation) c))).getName());
        int code = 200;
        try {
            // getUserInfo returns its body type directly, so a 401 here is thrown as
            // HttpException. If nothing is thrown, code stays 200 and the assertion fails.
            run((s, c) -> api.getUserInfo((kotlin.coroutines.Continuation) c));
        } catch (HttpException e) {
            code = e.code();
        }
        assertEquals(401, code);
    }
}
