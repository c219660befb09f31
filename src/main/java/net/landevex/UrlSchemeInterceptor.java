/*
 * OkHttp interceptor that replaces the URL scheme of a request when its Retrofit service method
 * carries a UrlScheme annotation, keeping the rest of the URL. Requests without the annotation,
 * including those not built by Retrofit, pass through unchanged.
 */
package net.landevex;

import retrofit2.Invocation;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.config.UrlScheme;

public final class UrlSchemeInterceptor implements Interceptor
{

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        HttpUrl urlBuilder = request.url();
        Invocation invocation = (Invocation) request.tag(Invocation.class);
        String scheme = null;

        Method method = invocation != null ? invocation.method() : null;
        UrlScheme schemeAnnotation =
                (method != null ? method.getAnnotation(UrlScheme.class) : null);
        if (schemeAnnotation != null)
        {
            scheme = schemeAnnotation.scheme();
        }
        // scheme stays null when no annotation is found, and then the URL rebuild is skipped.
        if (scheme != null)
        {
            // HttpUrl.Builder.scheme accepts only http or https, in any case, and throws
            // IllegalArgumentException for anything else, so a bad annotation value makes the call
            // fail here.
            HttpUrl.Builder newUrlBuilder = urlBuilder.newBuilder().scheme(scheme);
            HttpUrl newUrl = newUrlBuilder.build();
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.url(newUrl);
            request = requestBuilder.build();
        }

        Response proceed = chain.proceed(request);
        return proceed;
    }
}
