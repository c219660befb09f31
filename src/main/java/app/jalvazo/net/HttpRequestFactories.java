/*
 * Keeps a process-wide set of google-http-client request factories built on the transport from
 * RequestFactoryHolder. Each request these factories create gets the default connect timeout and a
 * response interceptor that logs through the shared logger factory. The holder returns one
 * transport for all three lookups, so the factories differ only as separate objects.
 */
package app.jalvazo.net;

import android.content.Context;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpRequestInitializer;

import logging.HttpInterceptor;
import logging.LogFactory;
import logging.impl.DefaultLogFactory;

public final class HttpRequestFactories {

    private static final Object LOCK = new Object();

    private static HttpRequestFactories instance;

    public static final LogFactory loggerFactory = new DefaultLogFactory();

    private final HttpRequestFactory primaryFactory;
    private final HttpRequestFactory shortFactory;
    private final HttpRequestFactory longFactory;

    public static HttpRequestFactories getInstance(Context context) throws java.security.cert.CertificateException {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new HttpRequestFactories(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * The initializer runs on every new request. It sets only the connect timeout, so the read
     * timeout keeps the library default.
     */
    private HttpRequestFactories(Context context) {
        final HttpRequestInitializer initializer = new HttpRequestInitializer() {
            @Override
            public void initialize(HttpRequest request) {
                request.setConnectTimeout(RequestTimeout.DEFAULT.timeout);
                // A new interceptor is made for each request, but all of them share the static
                // logger factory.
                request.setResponseInterceptor(new HttpInterceptor(loggerFactory));
            }
        };
        // Three factories share one initializer and one transport, and only the primary and long
        // factories have getters here.
        primaryFactory = RequestFactoryHolder.getInstance(context).getDefaultFactory().createRequestFactory(initializer);
        longFactory = RequestFactoryHolder.getInstance(context).getLongFactory().createRequestFactory(initializer);
        shortFactory = RequestFactoryHolder.getInstance(context).getStreamFactory().createRequestFactory(initializer);
    }

    public HttpRequestFactory getPrimaryFactory() {
        return primaryFactory;
    }

    public HttpRequestFactory getLongFactory() {
        return longFactory;
    }
}
