/*
 * A JCA provider registered under the name AndroidKeyStore, which maps KeyStore.AndroidKeyStore to
 * Store and KeyGenerator.AES to Generator. JCA creates these classes reflectively by name, so they
 * are public static classes with public no-argument constructors. Generator and Store share the
 * static keys map, so a key generated under an alias can be read back through any KeyStore
 * instance of this provider. install must run before the first lookup, and it adds each provider
 * only when none of that name is present.
 */
package com.jalvazo.platform;

import android.security.keystore.KeyGenParameterSpec;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Stands in for the phone's AndroidKeyStore, which Robolectric lacks: AES keys made under an alias
 * (KeyGenParameterSpec) and looked up again, kept in memory; the AES/CBC/PKCS7Padding cipher comes from BouncyCastle.
 */
public final class AndroidKeyStoreStandIn extends Provider {
    /**
     * The map is static, so it is shared by every Store and Generator and by tests in the same
     * JVM. ConcurrentHashMap rejects null keys, so generating before an alias is set throws
     * NullPointerException, which engineGenerateKey wraps in IllegalStateException.
     */
    static final Map<String, Key> keys = new ConcurrentHashMap<>();

    private AndroidKeyStoreStandIn() {
        // getInstance calls that name AndroidKeyStore resolve to this provider through this name.
        super("AndroidKeyStore", "1.0", "in-memory key store");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    public static void install() {
        // addProvider places each provider at the lowest preference, so providers installed
        // earlier are still found first for the algorithms they share.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new AndroidKeyStoreStandIn());
        if (Security.getProvider("BC") == null) Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
    }

    public static final class Generator extends KeyGeneratorSpi {
        private String alias;
        @Override protected void engineInit(SecureRandom random) { }
        @Override protected void engineInit(int size, SecureRandom random) { }
        /**
         * Only a KeyGenParameterSpec is accepted here, and any other spec type throws
         * ClassCastException; the other two init forms leave the alias unchanged.
         */
        @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) { alias = ((KeyGenParameterSpec) spec).getKeystoreAlias(); }
        @Override protected SecretKey engineGenerateKey() {
            try {
                // SunJCE's AES generator makes the key at its default size, and it replaces any
                // earlier key under the same alias.
                SecretKey key = KeyGenerator.getInstance("AES", "SunJCE").generateKey();
                keys.put(alias, key);
                return key;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class Store extends KeyStoreSpi {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return keys.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { keys.put(alias, key); }
        /**
         * Raw byte keys and certificate entries are accepted but not kept.
         */
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { }
        @Override public void engineDeleteEntry(String alias) { keys.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(keys.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return keys.containsKey(alias); }
        @Override public int engineSize() { return keys.size(); }
        /**
         * Every stored entry is a key entry, since only keys are ever kept.
         */
        @Override public boolean engineIsKeyEntry(String alias) { return keys.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String cert) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Store and load do nothing, so keys exist only in memory, and load does not clear them.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }
}
