/*
 * Supplies the application Context, the Room database and a string cipher to the injector.
 * provideDataBase registers a CloudKeyCodec type converter built on that cipher. The cipher
 * creates its AES encryptor and key store on the first encrypt or decrypt, not when the wrapper is
 * built.
 */
package com.jalvazo.platform.cloudstorage.di;

import androidx.room.Room;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.annotation.Keep;

import com.jalvazo.platform.cloudstorage.data.db.CloudStorageDataBase;

import javax.inject.Singleton;

import app.secure.strings.StringCipher;

import security.crypto.AesValueEncryptor;

import app.pritarix.CloudKeyCodec;

import app.security.prefs.EncryptionKeyStore;

@Keep
public final class CloudStorageDbModule {
    private final Context context;

    public CloudStorageDbModule(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Singleton
    public final Context provideContext() {
        return context;
    }

    @Singleton
    public final CloudStorageDataBase provideDataBase() {
        // Calls provideSecurity directly, so the codec gets its own new cipher wrapper rather than
        // one from the injector.
        return (CloudStorageDataBase) Room.databaseBuilder(context, CloudStorageDataBase.class, "JalvaZoCloudStorage")
                .addTypeConverter(new CloudKeyCodec(provideSecurity()))
                .build();
    }

    @Singleton
    public final StringCipher provideSecurity() {
        // The key store is opened for the first sensitive value, not when the database is built.
        return new StringCipher() {
            // Null until the first encrypt or decrypt, then reused by later calls.
            private StringCipher cipher;

            private StringCipher cipher() {
                if (cipher == null) cipher = new AesValueEncryptor(new EncryptionKeyStore(context));
                return cipher;
            }

            @Override public String encrypt(String s) { return cipher().encrypt(s); }

            @Override public String decrypt(String s) { return cipher().decrypt(s); }
        };
    }
}
