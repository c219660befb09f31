/*
 * Carries the single required network-device argument for a navigation destination and rebuilds it
 * from a Bundle. The static fromBundle delegates to a shared factory instance, which checks that
 * the key is present and non-null before wrapping the value. Equality and hashing rely only on the
 * device.
 */
package app.elravia;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import java.io.Serializable;

public final class ElraViaFragmentArgs implements NavArgs {
    private final DtoNetworkDevice device;

    public ElraViaFragmentArgs(DtoNetworkDevice device) {
        Intrinsics.checkNotNullParameter(device, "device");

        this.device = device;
    }

    /**
     * Shared, stateless factory that the static fromBundle delegates to.
     */
    public static final ArgsFactory factory = new ArgsFactory(null);

    public static final ElraViaFragmentArgs fromBundle(Bundle bundle) {
        return factory.fromBundle(bundle);
    }

    public final DtoNetworkDevice getDevice() {
        return this.device;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ElraViaFragmentArgs)) {
            return false;
        } else {
            ElraViaFragmentArgs that = (ElraViaFragmentArgs)other;
            if (!Intrinsics.areEqual(this.device, that.device)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        return this.device.hashCode();
    }

    @Override
    public String toString() {
        return "ElraViaFragmentArgs(device=" + this.device + ")";
    }

    public static final class ArgsFactory {
        private ArgsFactory() {
        }

        /**
         * The marker argument is ignored; this constructor only forwards to the private one so the
         * static field can create the instance.
         */
        public ArgsFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final ElraViaFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets the class loader before reading so the stored device object can be unmarshalled
            // with this app's classes.
            bundle.setClassLoader(ElraViaFragmentArgs.class.getClassLoader());
            DtoNetworkDevice device;
            if (bundle.containsKey("device")) {
                // Fails fast with UnsupportedOperationException when the device type is neither
                // Parcelable nor Serializable and so cannot be stored in a Bundle.
                if (!Parcelable.class.isAssignableFrom(DtoNetworkDevice.class) && !Serializable.class.isAssignableFrom(DtoNetworkDevice.class)) {
                    throw new UnsupportedOperationException(DtoNetworkDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                device = (DtoNetworkDevice)bundle.get("device");
                // A key present with a null value and a missing key both throw
                // IllegalArgumentException, so a returned instance always holds a device.
                if (device == null) {
                    throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
            }

            return new ElraViaFragmentArgs(device);
        }
    }
}
