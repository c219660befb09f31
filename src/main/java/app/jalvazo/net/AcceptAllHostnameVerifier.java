/*
 * Supplies one shared hostname verifier that returns true for every hostname and session, whatever
 * the certificate presented.
 */
package app.jalvazo.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier implements HostnameVerifier {

    private static volatile AcceptAllHostnameVerifier instance;

    public static AcceptAllHostnameVerifier getInstance() {
        // Double-checked locking; the volatile field lets other threads see the fully built
        // instance.
        if (instance == null) {
            synchronized (AcceptAllHostnameVerifier.class) {
                if (instance == null) {
                    instance = new AcceptAllHostnameVerifier();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
