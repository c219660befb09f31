/*
 * OkHttp interceptor that adds a User-Agent header, built from the UserAgent object's toString, to
 * every request before forwarding it.
 */
package net.landevex;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.UserAgent;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {

    private final UserAgent userAgent;

    public UserAgentInterceptor(UserAgent userAgent) {
        Intrinsics.checkNotNullParameter(userAgent, "userAgent");
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();

        Request.Builder userAgentRequest =
                (request.newBuilder()).addHeader("User-Agent", userAgent.toString());

        Response userAgentResponse = chain.proceed(userAgentRequest.build());
        return userAgentResponse;
    }
}
