/*
 * Holds the navigation arguments for the language settings screen, which has a single required
 * device. fromBundle hands the bundle to the shared Factory. The Factory checks that the key
 * exists, that the type can be stored in a bundle, and that the stored value is not null. Each of
 * these checks throws instead of returning a partial object.
 */
package pelrotro;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import java.io.Serializable;

public final class LanguageSettingsFragmentArgs implements NavArgs {
    /**
     * This one shared factory serves every fromBundle call.
     */
    public static final Factory factory = new Factory(null);
    private final DtoNetworkDevice device;

    public LanguageSettingsFragmentArgs(DtoNetworkDevice device) {
        Intrinsics.checkNotNullParameter(device, "device");
        this.device = device;
    }

    public static final LanguageSettingsFragmentArgs fromBundle(Bundle bundle) {
        return factory.createFromBundle(bundle);
    }

    public final DtoNetworkDevice getDevice() {
        return this.device;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LanguageSettingsFragmentArgs)) {
            return false;
        }
        LanguageSettingsFragmentArgs thatLanguageSettingsFragmentArgs = (LanguageSettingsFragmentArgs) obj;
        if (!Intrinsics.areEqual(this.device, thatLanguageSettingsFragmentArgs.device)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The device cannot be null, so its hash is used directly.
        return this.device.hashCode();
    }

    public String toString() {
        return "LanguageSettingsFragmentArgs(device=" + this.device + ")";
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final LanguageSettingsFragmentArgs createFromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set first so that a parcelled device object can be read back
            // from the bundle.
            bundle.setClassLoader(LanguageSettingsFragmentArgs.class.getClassLoader());
            // A missing key is rejected because no default value exists.
            if (!bundle.containsKey("device")) {
                throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
            }
            // This is a check on the type, not the value. If the device class is neither
            // Parcelable nor Serializable, the method throws UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(DtoNetworkDevice.class) || Serializable.class.isAssignableFrom(DtoNetworkDevice.class)) {
                DtoNetworkDevice dtoNetworkDevice = (DtoNetworkDevice) bundle.get("device");
                // A key that is present but holds null is rejected with IllegalArgumentException.
                if (dtoNetworkDevice != null) {
                    return new LanguageSettingsFragmentArgs(dtoNetworkDevice);
                }
                throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(DtoNetworkDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
    }
}
