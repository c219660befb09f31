/*
 * Creates and caches google-http-client NetHttpTransport instances, keyed by a transport type and
 * a verifier type. Types 1 and 2 get an SSL socket factory built from the app assets, plus a
 * hostname verifier. Every transport opens connections that send a "Connection: close" request
 * header.
 */
package app.jalvazo.net;

import android.content.Context;

import com.google.api.client.http.HttpTransport;

import collection.ConnectionHelper;
import network.UrlConnectionFactory;
import com.google.api.client.http.javanet.NetHttpTransport;

import com.jalvazo.platform.client.SslSocketFactoryProvider;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class RequestFactoryProvider {

    private static final ConnectionHelper cache = new ConnectionHelper();

    public RequestFactoryProvider() {
    }

    private static HttpTransport createFactory(Context context, int type, int verifierType,
                                                  UrlConnectionFactory connectionFactory) {
        NetHttpTransport.Builder builder = new NetHttpTransport.Builder();
        // Any other type keeps the library's default SSL setup. Verifier type 2 selects the
        // allow-list verifier, and any other value selects the accept-all verifier.
        if (type == 2 || type == 1) {
            builder.setSslSocketFactory(SslSocketFactoryProvider.getSocketFactory2(context.getAssets(), type));
            builder.setHostnameVerifier(verifierType == 2
                    ? AllowListHostnameVerifier.getInstance(context) : AcceptAllHostnameVerifier.getInstance());
        }

        // getFactory passes a null connectionFactory, so connections come from URL.openConnection.
        builder.setConnectionFactory(url -> openConnection(connectionFactory, url));
        return builder.build();
    }

    /**
     * Looks up the (type, verifierType) pair. On a miss, it builds a transport and stores it for
     * later calls with the same pair.
     */
    public static HttpTransport getFactory(Context context, int type, int verifierType) {
        CacheKey key = new CacheKey(type, verifierType);
        HttpTransport factory = (HttpTransport) cache.get(key);
        if (factory == null) {
            factory = createFactory(context, type, verifierType, /* connectionFactory= */ null);
            cache.put(key, factory);
        }
        return factory;
    }

    private static HttpURLConnection openConnection(UrlConnectionFactory connectionFactory, URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) ((connectionFactory != null)
                ? connectionFactory.openConnection(url)
                : url.openConnection());

        // Asks the server to close the connection after each exchange instead of keeping it alive
        // for reuse.
        connection.setRequestProperty("Connection", "close");
        return connection;
    }

    private static final class CacheKey {

        private final int type;
        private final int verifierType;

        CacheKey(int type, int verifierType) {
            this.type = type;
            this.verifierType = verifierType;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj != null && CacheKey.class == obj.getClass()) {
                CacheKey other = (CacheKey) obj;
                return type == other.type && verifierType == other.verifierType;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Equal keys give equal hashes; (1,1) hashes to 32 and (1,2) to 33.
            return 31 * type + verifierType;
        }
    }
}
