/*
 * Holds the navigation arguments for the region settings screen: the chosen language's name and
 * code, plus the device. fromBundle hands the bundle to the shared Factory. The Factory reads and
 * checks the arguments in a fixed order: language name, language code, then device. It throws on
 * the first missing key or null value, so the error names the earliest bad argument. All three
 * values are non-null once an instance exists.
 */
package pelrotro;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import java.io.Serializable;

public final class RegionSettingsFragmentArgs implements NavArgs {
    /**
     * This one shared factory serves every fromBundle call.
     */
    public static final Factory factory = new Factory(null);
    private final DtoNetworkDevice device;
    private final String languageCode;
    private final String languageName;

    /**
     * Each argument is checked before any field is set, so a null makes construction fail
     * outright.
     */
    public RegionSettingsFragmentArgs(String languageName, String languageCode, DtoNetworkDevice device) {
        Intrinsics.checkNotNullParameter(languageName, "languageName");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(device, "device");
        this.languageName = languageName;
        this.languageCode = languageCode;
        this.device = device;
    }

    public static final RegionSettingsFragmentArgs fromBundle(Bundle bundle) {
        return factory.createFromBundle(bundle);
    }

    public final DtoNetworkDevice getDevice() {
        return this.device;
    }

    public final String getLanguageCode() {
        return this.languageCode;
    }

    public final String getLanguageName() {
        return this.languageName;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegionSettingsFragmentArgs)) {
            return false;
        }
        RegionSettingsFragmentArgs thatRegionSettingsFragmentArgs = (RegionSettingsFragmentArgs) obj;
        if (!Intrinsics.areEqual(this.languageName, thatRegionSettingsFragmentArgs.languageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.languageCode, thatRegionSettingsFragmentArgs.languageCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.device, thatRegionSettingsFragmentArgs.device)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the fields in declaration order, name, code and device, with multiplier 31.
        // Swapping the name and code strings usually changes the result.
        return (((this.languageName.hashCode() * 31) + this.languageCode.hashCode()) * 31) + this.device.hashCode();
    }

    public String toString() {
        return "RegionSettingsFragmentArgs(languageName=" + this.languageName + ", languageCode=" + this.languageCode + ", device=" + this.device + ")";
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final RegionSettingsFragmentArgs createFromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set first so that a parcelled device object can be read back
            // from the bundle.
            bundle.setClassLoader(RegionSettingsFragmentArgs.class.getClassLoader());
            // Checking the key separately from the value tells an absent argument apart from one
            // explicitly set to null. The two cases produce different messages.
            if (!bundle.containsKey("language_name")) {
                throw new IllegalArgumentException("Required argument \"language_name\" is missing and does not have an android:defaultValue");
            }
            // getString returns null both for a stored null and for a value of another type, and
            // both cases are rejected below.
            String languageName = bundle.getString("language_name");
            if (languageName == null) {
                throw new IllegalArgumentException("Argument \"language_name\" is marked as non-null but was passed a null value.");
            }
            if (!bundle.containsKey("language_code")) {
                throw new IllegalArgumentException("Required argument \"language_code\" is missing and does not have an android:defaultValue");
            }
            String languageCode = bundle.getString("language_code");
            if (languageCode == null) {
                throw new IllegalArgumentException("Argument \"language_code\" is marked as non-null but was passed a null value.");
            }
            // The device is checked last, so a bundle that lacks both the language code and the
            // device reports only the code.
            if (!bundle.containsKey("device")) {
                throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
            }
            // This is a check on the device type, not on the value. If the type is neither
            // Parcelable nor Serializable, UnsupportedOperationException is thrown.
            if (Parcelable.class.isAssignableFrom(DtoNetworkDevice.class) || Serializable.class.isAssignableFrom(DtoNetworkDevice.class)) {
                // The value is read untyped and then cast, so a stored object of another class
                // would fail with ClassCastException.
                DtoNetworkDevice dtoNetworkDevice = (DtoNetworkDevice) bundle.get("device");
                if (dtoNetworkDevice != null) {
                    return new RegionSettingsFragmentArgs(languageName, languageCode, dtoNetworkDevice);
                }
                throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(DtoNetworkDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
    }
}
