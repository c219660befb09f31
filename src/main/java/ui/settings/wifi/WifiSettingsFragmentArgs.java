/*
 * Wraps the single required navigation argument for WifiSettingsFragment, a DtoNetworkDevice
 * stored under the key "device". fromBundle rebuilds it through the Companion. It checks that the
 * key is present, that the type is Parcelable or Serializable, and that the value is not null, and
 * it throws if any check fails. equals, hashCode and toString depend only on the device.
 */
package ui.settings.wifi;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import java.io.Serializable;

/** Navigation arguments for WifiSettingsFragment. */
public final class WifiSettingsFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);

    private final DtoNetworkDevice device;

    public WifiSettingsFragmentArgs(DtoNetworkDevice dtoNetworkDevice) {
        // Null is rejected here with an exception, which is why hashCode can call device.hashCode
        // without a null check.
        Intrinsics.checkNotNullParameter(dtoNetworkDevice, "device");
        device = dtoNetworkDevice;
    }

    /**
     * Static entry point for Java callers; it only forwards to the Companion.
     */
    public static final WifiSettingsFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final DtoNetworkDevice getDevice() {
        return this.device;
    }

    public boolean equals(
            Object other
    ) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WifiSettingsFragmentArgs)) {
            return false;
        } else {
            WifiSettingsFragmentArgs that = (WifiSettingsFragmentArgs) other;
            if (!Intrinsics.areEqual(this.device, that.device)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int hashCode() {
        int result = this.device.hashCode();
        return result;
    }

    public String toString()
    {
        StringBuilder builder = (new StringBuilder()).append("WifiSettingsFragmentArgs(device=");
        Object deviceValue = this.device;
        return builder.append(deviceValue).append(")").toString();
    }

    public static final class Companion
    {
        private Companion() {}

        public final WifiSettingsFragmentArgs fromBundle(
                Bundle bundle
        ) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets the class loader so the stored device can be unmarshalled with the app's
            // classes when it is read below.
            bundle.setClassLoader(WifiSettingsFragmentArgs.class.getClassLoader());
            // A missing key and a key mapped to null throw IllegalArgumentException with different
            // messages.
            if (!bundle.containsKey("device")) {
                throw (new IllegalArgumentException("Required argument \"device\" is missing and does not " +
                        "have an android:defaultValue"));
            } else {
                DtoNetworkDevice bundledDevice;
                // This check looks at the declared class, not at the stored value, so its result
                // is the same for every bundle.
                if (!Parcelable.class.isAssignableFrom(DtoNetworkDevice.class) && !Serializable.class.isAssignableFrom(DtoNetworkDevice.class)) {
                    throw (new UnsupportedOperationException(DtoNetworkDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum."));
                } else {
                    // bundle.get returns the raw stored object; the cast throws ClassCastException
                    // if something else was stored under "device".
                    bundledDevice = (DtoNetworkDevice)bundle.get("device");
                    if (bundledDevice == null) {
                        throw (new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value."));
                    } else {
                        DtoNetworkDevice device = bundledDevice;
                        return new WifiSettingsFragmentArgs(device);
                    }
                }
            }
        }

        /**
         * Called with null by the static Companion field to create the single shared instance.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
