/*
 * Holds one process-wide HTTP transport, obtained from RequestFactoryProvider with type 1 and
 * verifier type 1, and hands it out under several names. The default, stream and long accessors
 * all return that same transport.
 */
package app.jalvazo.net;

import android.content.Context;

import com.google.api.client.http.HttpTransport;

public final class RequestFactoryHolder {

    private static final Object LOCK = new Object();

    private static volatile RequestFactoryHolder instance;

    private final HttpTransport factory;

    public static RequestFactoryHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new RequestFactoryHolder(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * In the provider, verifier type 1 selects AcceptAllHostnameVerifier, and the transport is
     * also cached there under its key.
     */
    private RequestFactoryHolder(Context context) {
        factory = RequestFactoryProvider.getFactory(
                context,
                /* type= */ 1,
                /* verifierType= */ 1);
    }

    public HttpTransport getFactory() {
        return factory;
    }

    public HttpTransport getDefaultFactory() {
        return getFactory();
    }

    public HttpTransport getStreamFactory() {
        return getFactory();
    }

    public HttpTransport getLongFactory() {
        return getFactory();
    }
}
