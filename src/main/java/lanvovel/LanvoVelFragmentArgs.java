/*
 * Navigation arguments for a screen that needs one DtoNetworkDevice, read from a Bundle under the
 * key "device_dto". fromBundle hands the bundle to a shared Factory, whose parseBundle checks the
 * key and the value and then builds the arguments. Equality, hashing and the text form depend only
 * on the device.
 */
package lanvovel;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import java.io.Serializable;

public final class LanvoVelFragmentArgs implements NavArgs {
    /**
     * The single shared parser, created through the public constructor that takes a marker and
     * passes on to the private one.
     */
    public static final Factory factory = new Factory(null);
    private final DtoNetworkDevice deviceDto;

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final LanvoVelFragmentArgs parseBundle(Bundle bFirebase) {
            Intrinsics.checkNotNullParameter(bFirebase, "bundle");
            // The class loader is set before reading so that the bundle can rebuild the device
            // object from its stored form.
            bFirebase.setClassLoader(LanvoVelFragmentArgs.class.getClassLoader());
            // Three inputs fail. A missing key throws IllegalArgumentException, and so does a null
            // value. A device class that is neither Parcelable nor Serializable throws
            // UnsupportedOperationException.
            if (!bFirebase.containsKey("device_dto")) {
                throw new IllegalArgumentException("Required argument \"device_dto\" is missing and does not have an android:defaultValue");
            } else if (!Parcelable.class.isAssignableFrom(DtoNetworkDevice.class) && !Serializable.class.isAssignableFrom(DtoNetworkDevice.class)) {
                throw new UnsupportedOperationException(DtoNetworkDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                DtoNetworkDevice dtoNetworkDevice = (DtoNetworkDevice) bFirebase.get("device_dto");
                if (dtoNetworkDevice != null) {
                    return new LanvoVelFragmentArgs(dtoNetworkDevice);
                }
                throw new IllegalArgumentException("Argument \"device_dto\" is marked as non-null but was passed a null value.");
            }
        }
    }

    /**
     * Rejects a null device, so getDeviceDto and hashCode never see null.
     */
    public LanvoVelFragmentArgs(DtoNetworkDevice deviceDto) {
        Intrinsics.checkNotNullParameter(deviceDto, "deviceDto");
        this.deviceDto = deviceDto;
    }

    public static final LanvoVelFragmentArgs fromBundle(Bundle bFirebase) {
        return factory.parseBundle(bFirebase);
    }

    public final DtoNetworkDevice getDeviceDto() {
        return this.deviceDto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LanvoVelFragmentArgs)) {
            return false;
        }
        return Intrinsics.areEqual(this.deviceDto, ((LanvoVelFragmentArgs) obj).deviceDto);
    }

    @Override
    public int hashCode() {
        return this.deviceDto.hashCode();
    }

    @Override
    public String toString() {
        return "LanvoVelFragmentArgs(deviceDto=" + this.deviceDto + ")";
    }
}
