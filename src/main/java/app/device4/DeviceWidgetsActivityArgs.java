/*
 * Navigation arguments for the device widgets screen, read from a Bundle: a device id string, a
 * DtoNetworkDevice and a long device id. fromBundle delegates to Companion.create, which checks
 * each key in turn and throws as soon as one is missing or its object value is null. The
 * constructor also rejects null for both objects, so an instance never holds a null string or
 * device. Equality, hashing and toString use all three values.
 */
package app.device4;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import java.io.Serializable;

public final class DeviceWidgetsActivityArgs implements androidx.navigation.NavArgs {
    /**
     * Static holder playing the role of a Kotlin companion object; its create method turns a
     * Bundle into arguments.
     */
    public static final Companion Companion = new Companion(null);
    private final String deviceIdString;
    private final DtoNetworkDevice device;
    private final long extraDeviceId;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only forwards to the private constructor; the marker argument carries no data.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final DeviceWidgetsActivityArgs create(Bundle bundle) {
            Bundle bundle2 = bundle;
            Intrinsics.checkNotNullParameter(bundle2, "bundle");
            // The class loader is set before any read, so that a parcelled DtoNetworkDevice can be
            // unmarshalled with this app's classes.
            bundle2.setClassLoader(DeviceWidgetsActivityArgs.class.getClassLoader());
            // Presence and null are checked separately, so an absent key and an explicit null
            // value give different error messages.
            if (!bundle2.containsKey("DEVICE_ID_STRING")) {
                throw new IllegalArgumentException("Required argument \"DEVICE_ID_STRING\" is missing and does not have an android:defaultValue");
            }
            String string = bundle.getString("DEVICE_ID_STRING");
            if (string != null) {
                String str = string;
                if (!bundle2.containsKey("device")) {
                    throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
                } else if (Parcelable.class.isAssignableFrom(DtoNetworkDevice.class) || Serializable.class.isAssignableFrom(DtoNetworkDevice.class)) {
                    // The value is read untyped and then cast, so a stored value of another type
                    // fails here with ClassCastException.
                    DtoNetworkDevice dtoNetworkDevice = (DtoNetworkDevice) bundle2.get("device");
                    if (dtoNetworkDevice != null) {
                        DtoNetworkDevice dtoNetworkDevice2 = dtoNetworkDevice;
                        if (!bundle2.containsKey("EXTRA_DEVICE_ID")) {
                            throw new IllegalArgumentException("Required argument \"EXTRA_DEVICE_ID\" is missing and does not have an android:defaultValue");
                        }
                        // The id is a primitive long, so only key presence is checked; there is no
                        // null case for it.
                        long j = bundle2.getLong("EXTRA_DEVICE_ID");
                        return new DeviceWidgetsActivityArgs(str, dtoNetworkDevice2, j);
                    }
                    throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
                } else {
                    throw new UnsupportedOperationException(DtoNetworkDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                throw new IllegalArgumentException("Argument \"DEVICE_ID_STRING\" is marked as non-null but was passed a null value.");
            }
        }
    }

    public DeviceWidgetsActivityArgs(String str, DtoNetworkDevice dtoNetworkDevice, long j) {
        DtoNetworkDevice dtoNetworkDevice2 = dtoNetworkDevice;
        // Throws on a null id string or device; the long needs no check.
        Intrinsics.checkNotNullParameter(str, "DEVICEIDSTRING");
        Intrinsics.checkNotNullParameter(dtoNetworkDevice2, "device");
        this.deviceIdString = str;
        this.device = dtoNetworkDevice2;
        this.extraDeviceId = j;
    }

    public final String getDeviceIdString() {
        return this.deviceIdString;
    }

    public final DtoNetworkDevice getDevice() {
        return this.device;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceWidgetsActivityArgs)) {
            return false;
        }
        DeviceWidgetsActivityArgs deviceWidgetsActivityArgs = (DeviceWidgetsActivityArgs) obj;
        if (!Intrinsics.areEqual(this.deviceIdString, deviceWidgetsActivityArgs.deviceIdString)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.device, deviceWidgetsActivityArgs.device)) {
            return false;
        }
        if (this.extraDeviceId != deviceWidgetsActivityArgs.extraDeviceId) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Base-31 polynomial over the same three fields that equals compares.
        return (((this.deviceIdString.hashCode() * 31) + this.device.hashCode()) * 31) + Long.hashCode(this.extraDeviceId);
    }

    public String toString() {
        String str = this.deviceIdString;
        DtoNetworkDevice dtoNetworkDevice = this.device;
        long j = this.extraDeviceId;
        // The output labels both id fields with upper-case names.
        return "DeviceWidgetsActivityArgs(DEVICEIDSTRING=" + str + ", device=" + dtoNetworkDevice + ", EXTRADEVICEID=" + j + ")";
    }

    /**
     * Same as Companion.create, with the same exceptions for missing or null arguments.
     */
    public static final DeviceWidgetsActivityArgs fromBundle(Bundle bundle) {
        return Companion.create(bundle);
    }
}
