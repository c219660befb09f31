/*
 * Keeps a single encryption key as a byte array in EncryptedSharedPreferences. It goes through
 * BytesPrefDelegate under the name "pref_encryption_key", with a null default. The encrypted
 * preferences, and the AES256_GCM master key behind them, are created lazily on the first get or
 * set. After that, both accessors share the same preferences instance. Preference keys are
 * encrypted with AES256_SIV and values with AES256_GCM.
 */
package app.security.prefs;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.KProperty;

import android.content.Context;
import android.content.SharedPreferences;

import keystorage.EncryptionKeyStorage;

public final class EncryptionKeyStore implements EncryptionKeyStorage {
    /**
     * A property reference handed to the delegate on every call; the delegate only checks that it
     * is non-null.
     */
    static final KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(EncryptionKeyStore.class, "encryptionKey", "getEncryptionKey()[B", 0))};
    public static final Companion Companion = new Companion(null);
    private final Context context;
    private final Lazy preferences;
    private final BytesPrefDelegate store;

    public EncryptionKeyStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Opens the encrypted preferences lazily, on first access to the key.
        final class PreferencesInitializer extends Lambda implements Function0 {
            PreferencesInitializer() {
                super(0);
            }

            @Override
            public final SharedPreferences invoke() {
                try {
                // The master key is built only when the lazy initializer runs, which happens once
                // after a successful open.
                androidx.security.crypto.MasterKey masterKey = new androidx.security.crypto.MasterKey.Builder(EncryptionKeyStore.getContext(EncryptionKeyStore.this), "_androidx_security_master_key_").setKeyScheme(androidx.security.crypto.MasterKey.KeyScheme.AES256_GCM).build();
                return androidx.security.crypto.EncryptedSharedPreferences.create(EncryptionKeyStore.getContext(EncryptionKeyStore.this), "com.jalvazo.platform.cloudstorage", masterKey, androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                } catch (java.security.GeneralSecurityException | java.io.IOException e) {
                    // Kotlin has no checked exceptions: the library's failure propagates as it would there.
                    throw new IllegalStateException(e);
                }
            }
        }
        // Kotlin's default lazy is synchronized, so concurrent first accesses open the preferences
        // only once. If the initializer throws, no value is stored, and the next access tries
        // again.
        this.preferences = LazyKt.lazy(new PreferencesInitializer());
        this.store = new BytesPrefDelegate(this.preferences, "pref_encryption_key", null);
    }

    /**
     * Holds no members; the only instance is created in the static field above.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Static accessor that the local initializer class uses to reach the outer instance's context.
     */
    public static final Context getContext(EncryptionKeyStore encryptionKeyStore) {
        return encryptionKeyStore.context;
    }

    @Override
    public void setEncryptionKey(byte[] bArr) {
        this.store.setValue(this, properties[0], bArr);
    }

    @Override
    public byte[] getEncryptionKey() {
        return this.store.getValue(this, properties[0]);
    }
}
