/*
 * Navigation arguments for the text settings screen, holding one required, non-null device.
 * fromBundle reads it from a Bundle and throws unless the key is present, the type is Parcelable
 * or Serializable, and the value is non-null. Equality, hash and string form depend only on the
 * device.
 */
package app.ui.settings;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import java.io.Serializable;

public final class TextSettingsFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    private final DtoNetworkDevice device;

    public static final class Companion {
        private Companion() {
        }

        public final TextSettingsFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Setting this class's loader lets the bundle unpack the device's class when it is
            // read.
            bundle.setClassLoader(TextSettingsFragmentArgs.class.getClassLoader());
            // Checks run in order: a missing key, then an unsupported type, then a null value, and
            // each has its own exception.
            if (bundle.containsKey("device")) {
                // Depends only on the class, so every call gives the same result.
                if (Parcelable.class.isAssignableFrom(DtoNetworkDevice.class) || Serializable.class.isAssignableFrom(DtoNetworkDevice.class)) {
                    DtoNetworkDevice dtoNetworkDevice = (DtoNetworkDevice) bundle.get("device");
                    if (dtoNetworkDevice != null) {
                        return new TextSettingsFragmentArgs(dtoNetworkDevice);
                    }
                    throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
                }
                throw new UnsupportedOperationException(DtoNetworkDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public TextSettingsFragmentArgs(DtoNetworkDevice dtoNetworkDevice) {
        Intrinsics.checkNotNullParameter(dtoNetworkDevice, "device");
        this.device = dtoNetworkDevice;
    }

    public final DtoNetworkDevice getDevice() {
        return this.device;
    }

    /**
     * Static shortcut to the Companion method, so Java callers can use it without naming
     * Companion.
     */
    public static final TextSettingsFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextSettingsFragmentArgs)) {
            return false;
        }
        // Two args are equal exactly when their devices are equal. hashCode uses the device alone,
        // which the constructor guarantees is non-null.
        return Intrinsics.areEqual(this.device, ((TextSettingsFragmentArgs) obj).device);
    }

    @Override
    public int hashCode() {
        return this.device.hashCode();
    }

    @Override
    public String toString() {
        return "TextSettingsFragmentArgs(device=" + this.device + ")";
    }
}
