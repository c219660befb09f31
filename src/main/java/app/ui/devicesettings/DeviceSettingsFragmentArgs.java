/*
 * Holds the required navigation argument device and rebuilds it from a Bundle. The static
 * fromBundle forwards to Companion.fromBundle, which restores the bundle's class loader, requires
 * the "device" key and a non-null value, and then calls the constructor, which also rejects null.
 * Equality, hash and text form depend only on device.
 */
package app.ui.devicesettings;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import java.io.Serializable;

public final class DeviceSettingsFragmentArgs implements NavArgs {

    public static final Companion INSTANCE = new Companion(null);
    private final DtoNetworkDevice device;

    public DeviceSettingsFragmentArgs(DtoNetworkDevice dtoNetworkDevice) {
        // A null device is refused here, which is why hashCode can call device.hashCode without a
        // null check.
        Intrinsics.checkNotNullParameter(dtoNetworkDevice, "device");
        this.device = dtoNetworkDevice;
    }

    public static final DeviceSettingsFragmentArgs fromBundle(Bundle bundle) {
        return INSTANCE.fromBundle(bundle);
    }

    public final DtoNetworkDevice getDevice() {
        return this.device;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceSettingsFragmentArgs)) {
            return false;
        }
        DeviceSettingsFragmentArgs settingsFragmentArgs = (DeviceSettingsFragmentArgs) other;

        if (!Intrinsics.areEqual(this.device, settingsFragmentArgs.device)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.device.hashCode();
    }

    public String toString() {
        return "DeviceSettingsFragmentArgs(device=" + this.device + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public final DeviceSettingsFragmentArgs fromBundle(Bundle bundle) {
            DtoNetworkDevice dtoNetworkDevice;
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The bundle needs this class's loader to unmarshal the model class when the value is
            // read.
            bundle.setClassLoader(DeviceSettingsFragmentArgs.class.getClassLoader());
            if (!bundle.containsKey("device")) {
                throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
            }
            // Both checks look at the class, not the value, so in a given build the same branch is
            // always taken; the other branch throws UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(DtoNetworkDevice.class) || Serializable.class.isAssignableFrom(DtoNetworkDevice.class)) {
                // A key that is present but holds null is rejected like a missing key, with its
                // own message.
                dtoNetworkDevice = (DtoNetworkDevice) bundle.get("device");
                if (dtoNetworkDevice == null) {
                    throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(DtoNetworkDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            return new DeviceSettingsFragmentArgs(dtoNetworkDevice);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
