package net.landevex;

import api.Invocation;

import runtime.DefaultConstructorMarker;
import runtime.Intrinsics;
import runtime.Reflection;

import kotlin.text.Regex;

import java.lang.reflect.Method;

import http.AuthHeaders;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.config.LoginCredentials;

import app.util2.AppLogger;

/**
 * Adds Basic authorization from the method's LoginCredentials annotation or from the configured
 * credentials. With neither, the request is sent without the header.
 */
public final class BasicAuthInterceptor implements Interceptor {

    public static final Companion Companion = new Companion(null);

    private static final String TAG = Reflection.getOrCreateKotlinClass(BasicAuthInterceptor.class).getSimpleName() != null ? (Reflection.getOrCreateKotlinClass(BasicAuthInterceptor.class).getSimpleName()) : "";

    private final BasicAuthCredentials auth;

    public BasicAuthInterceptor(BasicAuthCredentials auth) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        this.auth = auth;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        // A request with no Invocation tag, or whose method lacks the annotation, falls back to
        // the configured credentials.
        Invocation invocation = (Invocation) request.tag(Invocation.class);
        String header = null;

        Method method = invocation != null ? invocation.method() : null;

        LoginCredentials loginAnnotation = method != null ? method.getAnnotation(LoginCredentials.class) : null;

        // A per-method annotation takes precedence over the configured credentials
        if (loginAnnotation != null) {
            header = AuthHeaders.basicDefault(loginAnnotation.username(), loginAnnotation.password(), null, 4, null);
        } else if (auth.isNotEmpty()) {
            // When only one field is set, the missing one is sent as an empty string.
            String username = auth.getUsername();
            if (username == null) username = "";
            String password = auth.getPassword();
            if (password == null) password = "";
            header = AuthHeaders.basicDefault(username, password, null, 4, null);
        }

        // The log shows the configured credentials, even when the annotation supplied the header.
        if (auth.isNotEmpty()) {
            String username = auth.getUsername();
            String password = auth.getPassword();
            if (password != null) {
                // Every character becomes '*', so the length is kept: "abc" is logged as "***".
                Regex maskRegex = new Regex(".");
                password = maskRegex.replace(password, "*");
            }
            AppLogger.debug(TAG, "Authentication (username: " + username + ", password: " + password + ")");
        } else {
            AppLogger.debug(TAG, "Authentication (None))");
        }

        Request.Builder builder = request.newBuilder();

        // Without a header, the request is forwarded otherwise unchanged.
        if (header != null) {
            builder.addHeader("Authorization", header);
        }

        Response proceed = chain.proceed(builder.build());
        return proceed;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
