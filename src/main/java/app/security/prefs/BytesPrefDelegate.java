/*
 * Kotlin property delegate that keeps a byte array in SharedPreferences as a Base64 string under
 * one fixed key name. The preferences come through a Lazy, so they are opened only on the first
 * read or write.
 */
package app.security.prefs;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import android.content.SharedPreferences;
import android.util.Base64;

public final class BytesPrefDelegate implements ReadWriteProperty<Object, byte[]> {
    private final byte[] defaultValue;
    private final String name;
    private final Lazy preferences;

    public BytesPrefDelegate(Lazy lazy, String str, byte[] bArr) {
        Intrinsics.checkNotNullParameter(lazy, "preferences");
        Intrinsics.checkNotNullParameter(str, "name");
        this.preferences = lazy;
        this.name = str;
        this.defaultValue = bArr;
    }

    @Override
    public byte[] getValue(Object obj, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(obj, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // An absent key returns the stored default, which may itself be null.
        String string = ((SharedPreferences) this.preferences.getValue()).getString(this.name, null);
        if (string != null) {
            // Flag 0 is Base64.DEFAULT, the same flag used for encoding below, so the stored
            // string decodes back to the original bytes.
            return Base64.decode(string, 0);
        }
        return this.defaultValue;
    }

    @Override
    public void setValue(Object obj, KProperty<?> property, byte[] bArr) {
        Intrinsics.checkNotNullParameter(obj, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        SharedPreferences.Editor edit = ((SharedPreferences) this.preferences.getValue()).edit();
        String str = this.name;
        if (bArr != null) {
            edit.putString(str, Base64.encodeToString(bArr, 0));
        } else {
            // In SharedPreferences, putting a null string is the same as removing the key, so the
            // next read falls back to defaultValue.
            edit.putString(str, null);
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        edit.apply();
    }
}
