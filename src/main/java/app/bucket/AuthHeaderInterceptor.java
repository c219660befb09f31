/*
 * OkHttp interceptor that adds HTTP Basic credentials from the shared LoggedInUser to each
 * outgoing request, then passes the request down the chain. The credentials are read on every
 * call, so later changes to the user are picked up. When the user has neither a login nor a
 * password, the request goes out unchanged.
 */
package app.bucket;

import app.cache.entry.LoggedInUser;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor {
    private final LoggedInUser loggedInUser;

    public AuthHeaderInterceptor(LoggedInUser loggedInUser) {
        Intrinsics.checkNotNullParameter(loggedInUser, "loggedInUser");
        this.loggedInUser = loggedInUser;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request original = chain.request();
        Request request = original;
        // Either value alone is enough, and the missing one becomes an empty string. For example,
        // login "bob" with no password is sent as Credentials.basic("bob", "").
        if (this.loggedInUser.getPassword() != null || this.loggedInUser.getLogin() != null) {
            String string = this.loggedInUser.getLogin();
            if (string == null) {
                string = "";
            }
            String string2 = this.loggedInUser.getPassword();
            if (string2 == null) {
                string2 = "";
            }
            // header() replaces any Authorization value already on the request.
            request = original.newBuilder().header("Authorization", Credentials.basic(string, string2)).build();
        }
        Response response = chain.proceed(request);
        Intrinsics.checkNotNullExpressionValue(response, "chain.proceed(request)");
        return response;
    }
}
