/*
 * Navigation arguments holding exactly one required, non-null device object, read from a Bundle by
 * the nested factory. Equality, hash code and string form all depend only on that device.
 */
package app.privacysettings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import java.io.Serializable;

public final class PrivacySettingFragmentArgs implements NavArgs {
    public static final PrivacySettingFragmentArgsFactory Companion = new PrivacySettingFragmentArgsFactory(null);
    private final DtoNetworkDevice device;

    public PrivacySettingFragmentArgs(DtoNetworkDevice dto) {
        Intrinsics.checkNotNullParameter(dto, "device");
        this.device = dto;
    }

    public final DtoNetworkDevice getDevice() {
        return this.device;
    }

    /**
     * Delegates to the factory. A missing, null or unsupported argument surfaces as an exception,
     * never as a null result.
     */
    public static final PrivacySettingFragmentArgs fromBundle(Bundle bundle) {
        return Companion.createFromBundle(bundle);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PrivacySettingFragmentArgs)) {
            return false;
        }
        PrivacySettingFragmentArgs privacySettingFragmentArgs = (PrivacySettingFragmentArgs) other;
        if (!Intrinsics.areEqual(this.device, privacySettingFragmentArgs.device)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Cannot throw a NullPointerException, because the constructor rejects a null device.
        return this.device.hashCode();
    }

    public String toString() {
        return "PrivacySettingFragmentArgs(device=" + this.device + ")";
    }

    public static final class PrivacySettingFragmentArgsFactory {
        private PrivacySettingFragmentArgsFactory() {
        }

        public final PrivacySettingFragmentArgs createFromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets the class loader first so the bundle can rebuild the device object when it is
            // read.
            bundle.setClassLoader(PrivacySettingFragmentArgs.class.getClassLoader());
            if (!bundle.containsKey("device")) {
                throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
            } else if (Parcelable.class.isAssignableFrom(DtoNetworkDevice.class) || Serializable.class.isAssignableFrom(DtoNetworkDevice.class)) {
                DtoNetworkDevice device = (DtoNetworkDevice) bundle.get("device");
                if (device != null) {
                    return new PrivacySettingFragmentArgs(device);
                }
                throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
            } else {
                throw new UnsupportedOperationException(DtoNetworkDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }

        public PrivacySettingFragmentArgsFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
