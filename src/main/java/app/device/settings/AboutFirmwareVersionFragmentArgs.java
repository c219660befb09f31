/*
 * Wraps the single required device argument for a firmware-version screen and rebuilds it from a
 * navigation Bundle. The constructor rejects null, and the companion's fromBundle accepts a bundle
 * only when the "device" key is present and holds a non-null value, throwing otherwise, so every
 * instance holds a device. Equality, hashing and printing all defer to that device object.
 */
package app.device.settings;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import java.io.Serializable;

public final class AboutFirmwareVersionFragmentArgs implements NavArgs {

    public static final Companion companion = new Companion(null);

    private final DtoNetworkDevice device;

    public AboutFirmwareVersionFragmentArgs(DtoNetworkDevice dtoNetworkDevice) {
        // Throws at construction when the device is null, so later methods use it without checks.
        Intrinsics.checkNotNullParameter(dtoNetworkDevice, "device");
        this.device = dtoNetworkDevice;
    }

    public static final AboutFirmwareVersionFragmentArgs fromBundle(Bundle bundle) {
        return companion.fromBundle(bundle);
    }

    public final DtoNetworkDevice getDevice() {
        return this.device;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AboutFirmwareVersionFragmentArgs)) {
            return false;
        }
        return Intrinsics.areEqual(this.device, ((AboutFirmwareVersionFragmentArgs) other).device);
    }

    public int hashCode() {
        // No null guard is needed because the constructor forbids a null device.
        return this.device.hashCode();
    }

    public String toString() {
        return "AboutFirmwareVersionFragmentArgs(device=" + this.device + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final AboutFirmwareVersionFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            DtoNetworkDevice dtoNetworkDevice = null;
            bundle.setClassLoader(AboutFirmwareVersionFragmentArgs.class.getClassLoader());
            if (bundle.containsKey("device")) {
                // Fails only if DtoNetworkDevice implements neither Parcelable nor Serializable;
                // otherwise the value is read with the untyped get and cast.
                if (!Parcelable.class.isAssignableFrom(DtoNetworkDevice.class) && !Serializable.class.isAssignableFrom(DtoNetworkDevice.class)) {
                    throw new UnsupportedOperationException(DtoNetworkDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                dtoNetworkDevice = (DtoNetworkDevice) bundle.get("device");
                // A key present with a null value is rejected here, apart from the missing-key
                // case below.
                if (dtoNetworkDevice == null) {
                    throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
                }
                return new AboutFirmwareVersionFragmentArgs(dtoNetworkDevice);
            }
            // Reached only when the key is absent, since no default value exists for the device.
            throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
        }
    }
}
