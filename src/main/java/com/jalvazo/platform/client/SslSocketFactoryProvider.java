/*
 * Builds TLS socket factories for mutual authentication from a certificate and a PKCS#8 RSA
 * private key stored in the app assets. getSocketFactory2 caches one factory per trust mode. Each
 * factory comes from a per-mode cached SSLContext, built on first use by loading both assets into
 * an in-memory key store. That store feeds both a key manager and a trust manager whose checks
 * depend on the mode. Both caches are guarded by the class monitor, so only the first call for a
 * mode parses the assets, and later calls are lookups.
 */
package com.jalvazo.platform.client;

import android.content.res.AssetManager;
import android.util.SparseArray;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import common.ObjectUtils;

import com.google.common.io.ByteStreams;
import com.google.common.io.Closer;

import app.util2.AppLogger;

/**
 * Provides SSL socket factories using the client certificate and key bundled in the assets.
 */
abstract public class SslSocketFactoryProvider {

    // Password of the key entry in the local key store
    private static final char[] password = KeyPasswordProvider.getPassword();

    // Caches keyed by trust mode
    private static final SparseArray sslContextCache = new SparseArray(2);
    /**
     * Maps a trust mode to its SSLSocketFactory. Values are stored as raw objects and cast on
     * retrieval.
     */
    private static final SparseArray socketFactoryCache = new SparseArray(2);

    /**
     * Used by trust mode 2. Fields are compared first so the first differing field is logged, then
     * ObjectUtils.equal decides on the whole certificates.
     */
    static boolean isSameCertificate(X509Certificate expectedCertificate, X509Certificate actualCertificate) {
        return compareCertificateFields(expectedCertificate, actualCertificate)
                && ObjectUtils.equal(expectedCertificate, actualCertificate);
    }

    /**
     * Any checked failure while reading assets, parsing the key or building the context is
     * rethrown as a RuntimeException, so nothing is cached and the next call for that mode retries
     * from scratch.
     */
    private static SSLContext createSslContext(AssetManager assets, final int trustMode) {
        Closer ignored = Closer.create();
        try {
            // load the client certificate

            CertificateFactory caCertificateFactory = CertificateFactory.getInstance("X.509");
            Certificate caCertificate;
            // Registering each asset stream with the Closer ensures both are closed in the finally
            // block even when parsing throws partway.
            InputStream inputStream = ignored.register(assets.open("client_der.crt"));

            caCertificate = caCertificateFactory.generateCertificate(inputStream);

            KeyStore localStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // A KeyStore must be loaded before entries can be set. Loading with null creates an
            // empty store.
            localStore.load(null, null);
            localStore.setCertificateEntry("jalvazo.com", caCertificate);

            // DER encoded key
            InputStream derKeyInputStream = ignored.register(assets.open("client_der.key"));
            // The whole key asset is read into memory. It must be PKCS#8 DER for an RSA key,
            // otherwise generatePrivate throws InvalidKeySpecException.
            byte[] encodedKeySpec = ByteStreams.toByteArray(derKeyInputStream);
            PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(encodedKeySpec);

            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey key = keyFactory.generatePrivate(pkcs8EncodedKeySpec);

            // This reuses the alias of the certificate entry, so by KeyStore rules this key entry
            // replaces it, keeping the certificate as its one-element chain. The key is protected
            // with the same password that the key manager later uses to unlock it.
            localStore.setKeyEntry("jalvazo.com", key, password, new Certificate[] { caCertificate });

            // The cast holds because the factory was obtained for X.509.
            return createTrustingContext(localStore, (X509Certificate) caCertificate, trustMode);

        } catch (IOException |
                 InvalidKeySpecException |
                 NoSuchAlgorithmException |
                 KeyStoreException |
                 UnrecoverableKeyException |
                 KeyManagementException |
                 CertificateException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                ignored.close();
            } catch (IOException e) {
                // A failure to close is only logged, so it never hides the result or the exception
                // of the try block.
                AppLogger.warnWithCause("SSLSocketFactory", "Closer threw", e);
            }
        }
    }

    // trustMode 0: checks are delegated to the default trust manager;
    // 1: nothing is checked; 2: the server chain must contain a certificate matching the bundled one
    private static SSLContext createTrustingContext(final KeyStore trustedStore,
                                                    final X509Certificate trustedCertificate,
                                                    final int trustMode) throws
            KeyManagementException,
            KeyStoreException,
            NoSuchAlgorithmException,
            UnrecoverableKeyException {

        // Because a non-null store is passed, the resulting trust managers judge chains against
        // this store's entries rather than the platform's system roots.
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        //noinspection ConstantConditions
        tmf.init(trustedStore);

        final TrustManager[] trustManagers = tmf.getTrustManagers();

        // Only the first trust manager is used.
        if (trustManagers.length == 0) {
            // Thrown as a checked exception so createSslContext wraps it like any other setup
            // failure.
            throw new NoSuchAlgorithmException("no trust manager found");
        }

        final X509TrustManager defaultTrustManager = (X509TrustManager) trustManagers[0];
        X509TrustManager trustManager = new X509TrustManager() {

            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // Only mode 0 checks client chains. Mode 1, mode 2 and any other value return
                // without throwing, which accepts the chain.
                switch (trustMode) {
                case 1:
                    // don't check
                    break;
                case 0:
                    defaultTrustManager.checkClientTrusted(chain, authType);
                }
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // Mode 2 runs three checks in order. First, the bundled certificate must be inside
                // its validity period. Next, the delegate must accept the chain. Finally, one
                // chain entry must match the bundled certificate. For a chain of leaf and
                // intermediate where neither matches, the loop ends with shouldContinue still true
                // and a CertificateException is thrown. Mode 1 and unknown modes accept without
                // checks.
                switch (trustMode) {
                case 2:
                    if (chain != null) {
                        trustedCertificate.checkValidity();
                        defaultTrustManager.checkServerTrusted(chain, authType);

                        boolean shouldContinue = true;
                        for (X509Certificate certificate : chain) {
                            if (SslSocketFactoryProvider.isSameCertificate(trustedCertificate, certificate)) {
                                shouldContinue = false;
                                break;
                            }
                        }
                        if (shouldContinue) {
                            throw new CertificateException(new CertificateTrustException());
                        }
                    } else {
                        // In mode 2, a null chain is rejected outright instead of reaching the
                        // delegate.
                        throw new CertificateException(new CertificateTrustException());
                    }
                    break;
                case 0:
                    // delegate to the default trust manager
                    defaultTrustManager.checkServerTrusted(chain, authType);
                }
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                // Mode 1 advertises no issuers. Every other mode returns the delegate's issuers
                // plus the bundled certificate, so with 3 delegate issuers the result has 4
                // entries and the bundled certificate at index 3.
                switch (trustMode) {
                case 1:
                    return null;
                }
                X509Certificate[] ret;
                // issuers accepted by the default trust manager
                var base = defaultTrustManager.getAcceptedIssuers();
                // trust our certificate
                ret = Arrays.copyOf(base, base.length + 1);
                ret[ret.length - 1] = trustedCertificate;
                return ret;
            }
        };

        final KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // Uses the same store and password as the key entry, so the bundled key and certificate
        // are what the client presents when the server asks for one.
        keyManagerFactory.init(trustedStore, password);
        final KeyManager[] keyManagers = keyManagerFactory.getKeyManagers();

        final SSLContext sslContext = SSLContext.getInstance("TLS");
        // Only the wrapping trust manager is installed, never the delegate directly. A null
        // SecureRandom selects the default source.
        sslContext.init(keyManagers, new TrustManager[] { trustManager }, null);

        return sslContext;
    }

    /**
     * Goes through the context cache, so the factory cache and the context cache share one
     * SSLContext per mode.
     */
    private static SSLSocketFactory createSocketFactory(AssetManager assets, final int trustMode) {
        return getCachedSslContext(assets, trustMode).getSocketFactory();
    }

    /**
     * The assets argument is used only when the mode is not cached yet, and later calls ignore it.
     * The method is static synchronized, so it shares the class lock with getSocketFactory2, and
     * the nested call from there re-enters that lock.
     */
    private synchronized
    static SSLContext getCachedSslContext(AssetManager assets,
                                          final int trustMode) {
        var sslContextCache = SslSocketFactoryProvider.sslContextCache;
        var resourceHolder = sslContextCache.get(trustMode);
        if (resourceHolder == null) {
            resourceHolder = createSslContext(assets, trustMode);
            sslContextCache.put(trustMode, resourceHolder);
        }
        return (SSLContext) resourceHolder;
    }

    /**
     * The public entry point. Any trust mode value is accepted and cached under its own key. Modes
     * other than 0, 1 and 2 get the behaviour described for unknown modes in the trust manager.
     */
    public synchronized static SSLSocketFactory getSocketFactory2(AssetManager assets, final int trustMode) {
        var socketFactoryCache = SslSocketFactoryProvider.socketFactoryCache;
        var resourceHolder = socketFactoryCache.get(trustMode);
        if (resourceHolder == null) {
            resourceHolder = createSocketFactory(assets, trustMode);
            socketFactoryCache.put(trustMode, resourceHolder);
        }
        return (SSLSocketFactory) resourceHolder;
    }

    /**
     * Returns true at once for the same reference, including both null. One null certificate is a
     * mismatch. Otherwise the fields are compared in a fixed order, and only the first difference
     * is logged before returning false.
     */
    private static boolean compareCertificateFields(X509Certificate expectedCertificate, X509Certificate actualCertificate) {
        String errorMessage;
        if (expectedCertificate == actualCertificate) {
            return true;
        } else if (expectedCertificate == null || actualCertificate == null) {
            errorMessage = "x509CertificateEqual() not equal: one of certificates is null";
        } else if (expectedCertificate.getBasicConstraints() != actualCertificate.getBasicConstraints()) {
            errorMessage = "x509CertificateEqual() not equal getBasicConstraints()";
        } else if (!ObjectUtils.equal(expectedCertificate.getIssuerDN(), actualCertificate.getIssuerDN())) {
            errorMessage = "x509CertificateEqual() not equal getIssuerDN()";
        } else if (!ObjectUtils.equal(expectedCertificate.getIssuerUniqueID(), actualCertificate.getIssuerUniqueID())) {
            errorMessage = "x509CertificateEqual() not equal getIssuerUniqueID()";
        } else if (!ObjectUtils.equal(expectedCertificate.getIssuerX500Principal(), actualCertificate.getIssuerX500Principal())) {
            errorMessage = "x509CertificateEqual() not equal getIssuerX500Principal()";
        } else if (!ObjectUtils.equal(expectedCertificate.getKeyUsage(), actualCertificate.getKeyUsage())) {
            errorMessage = "x509CertificateEqual() not equal getKeyUsage()";
        } else if (!ObjectUtils.equal(expectedCertificate.getSigAlgName(), actualCertificate.getSigAlgName())) {
            errorMessage = "x509CertificateEqual() not equal getSigAlgName()";
        } else if (!ObjectUtils.equal(expectedCertificate.getSigAlgOID(), actualCertificate.getSigAlgOID())) {
            errorMessage = "x509CertificateEqual() not equal getSigAlgOID()";
        } else if (!ObjectUtils.equal(expectedCertificate.getSubjectUniqueID(), actualCertificate.getSubjectUniqueID())) {
            errorMessage = "x509CertificateEqual() not equal getSubjectUniqueID()";
        } else {
            return true;
        }

        AppLogger.warn("SSLSocketFactory", errorMessage);
        return false;
    }

}
