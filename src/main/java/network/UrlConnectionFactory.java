package network;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Opens {@link URLConnection}s.
 */
public final class UrlConnectionFactory {
    /**
     * The opener is always a DefaultUrlOpener, created in the constructor.
     */
    private final UrlOpener opener;

    /**
     * This constructor is package-private, so instances are created only inside this package.
     */
    UrlConnectionFactory() {
        this.opener = new DefaultUrlOpener();
    }

    /**
     * Returns a URL connection to the remote object referred to by the {@code URL}.
     *
     * @param url a URL.
     * @return an URL connection to the object pointed by this URL
     * @exception IOException if an I/O error occurs while opening the connection.
     */
    public URLConnection openConnection(URL url) throws IOException {
        return opener.openConnection(url);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        UrlConnectionFactory that = (UrlConnectionFactory) o;
        // DefaultUrlOpener keeps Object's identity equality, and each factory creates its own
        // opener. So two different factories are never equal.
        return opener.equals(that.opener);
    }

    @Override
    public int hashCode() {
        // This hash is consistent with equals because both delegate to the opener.
        return opener.hashCode();
    }

    private interface UrlOpener {
        /**
         * Returns a URL connection to the remote object referred to by the {@code URL}.
         *
         * @param url a URL.
         * @return an URL connection to the object pointed by this URL
         * @exception IOException if an I/O error occurs while opening the connection.
         */
        URLConnection openConnection(URL url) throws IOException;
    }

    /**
     * Directly opens the connection to the URL.
     */
    private static final class DefaultUrlOpener implements UrlOpener {
        /**
         * Returns a URL connection to the remote object referred to by the {@code URL}.
         *
         * @param url a URL.
         * @return an URL connection to the object pointed by this URL
         * @exception IOException if an I/O error occurs while opening the connection.
         */
        public URLConnection openConnection(URL url) throws IOException {
            // The returned URLConnection has not connected yet; connecting happens on connect() or
            // on the first read or write.
            return url.openConnection();
        }
    }
}
