/*
 * OkHttp interceptor that lets a Retrofit service method set its own timeouts. When the called
 * method carries a Timeout annotation, its duration and unit are applied to the connect, read and
 * write timeouts of this call only. Otherwise the request goes ahead on the original chain with
 * the client's timeouts.
 */
package net.landevex;

import retrofit2.Invocation;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.timing.Timeout;

public final class TimeoutInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        Invocation invocation = (Invocation) request.tag(Invocation.class);
        Interceptor.Chain timedChain;

        Method method = invocation != null ? invocation.method() : null;
        Timeout timeoutAnnotation = (method != null ? method.getAnnotation(Timeout.class) : null);

        if (timeoutAnnotation != null) {
            // Each with* call returns a new chain, so each result must be reassigned; calling them
            // without using the result would leave the timeouts unchanged.
            timedChain = chain.withConnectTimeout(timeoutAnnotation.duration(), timeoutAnnotation.unit());
            timedChain = timedChain.withReadTimeout(timeoutAnnotation.duration(), timeoutAnnotation.unit());
            timedChain = timedChain.withWriteTimeout(timeoutAnnotation.duration(), timeoutAnnotation.unit());
        } else {
            timedChain = chain;
        }

        // The request itself is passed on as it is; only the chain carries the changed timeouts.
        Response proceed = timedChain.proceed(request);
        return proceed;
    }
}
