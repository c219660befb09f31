/*
 * Wraps one required navigation argument, a non-null DtoNetworkDevice stored under the key
 * "device". fromBundle hands the Bundle to the shared static factory. Its create method checks the
 * entry and then calls the constructor, which rejects null a second time. Equality, hash code and
 * string form all depend only on the device.
 */
package setup.shape;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import java.io.Serializable;

/**
 * ManualShapeConfigurationFragmentArgs class
 *
 * Holds the navigation arguments defined for this fragment,
 *  and the mechanism to create and retrieve the argument objects.
 */
public final class ManualShapeConfigurationFragmentArgs implements NavArgs {
    /**
     * Single shared factory; passing null picks the overload that only delegates to the private
     * constructor.
     */
    public static final ArgsFactory factory = new ArgsFactory(null);
    private final DtoNetworkDevice device;
    
    public ManualShapeConfigurationFragmentArgs(DtoNetworkDevice device) {
        // Throws on null, so getDevice and hashCode never see a null device.
        Intrinsics.checkNotNullParameter(device, "device");
        this.device = device;
    }

    /**
     * Reads arguments from a Bundle; a missing or null device surfaces as an exception from
     * create, never as a null result.
     */
    public static final ManualShapeConfigurationFragmentArgs fromBundle(Bundle bundle) {
        return factory.create(bundle);
    }

    public final DtoNetworkDevice getDevice() {
        return this.device;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ManualShapeConfigurationFragmentArgs)) {
            return false;
        } else {
            ManualShapeConfigurationFragmentArgs other = (ManualShapeConfigurationFragmentArgs)obj;
            // areEqual compares with equals, so two distinct but equal devices make the arguments
            // equal.
            if (!Intrinsics.areEqual(this.device, other.device)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Consistent with equals because both use only device; the constructor check keeps this
        // from dereferencing null.
        return this.device.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ManualShapeConfigurationFragmentArgs(device=");
        builder.append(this.device);
        builder.append(")");
        return builder.toString();
    }

    public static final class ArgsFactory {
        private ArgsFactory() {
        }

        public final ManualShapeConfigurationFragmentArgs create(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set before any read so the Bundle can unpack the device with
            // this app's classes.
            bundle.setClassLoader(ManualShapeConfigurationFragmentArgs.class.getClassLoader());
            if (bundle.containsKey("device")) {
                DtoNetworkDevice device;
                // Guards the raw Bundle read below; it fails only if DtoNetworkDevice implements
                // neither Parcelable nor Serializable.
                if (!Parcelable.class.isAssignableFrom(DtoNetworkDevice.class) && !Serializable.class.isAssignableFrom(DtoNetworkDevice.class)) {
                    throw new UnsupportedOperationException(DtoNetworkDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                } else {
                    device = (DtoNetworkDevice)bundle.get("device");
                    // A key that is present but holds null is rejected separately from a missing
                    // key, and each case has its own message.
                    if (device == null) {
                        throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
                    } else {
                        return new ManualShapeConfigurationFragmentArgs(device);
                    }
                }
            } else {
                // Reached when the key is absent; there is no default value to fall back to.
                throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
            }
        }

        // Kotlin default-constructor overload; the marker is unused.
        public ArgsFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
