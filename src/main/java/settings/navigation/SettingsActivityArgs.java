/*
 * Carries the settings activity's navigation arguments: a required network device, two flags and
 * an optional software version string. fromBundle in the nested factory reads them by key. It
 * throws when the device is missing or null, and uses false or null for any absent optional key.
 * Equality and hashing cover all four fields.
 */
package settings.navigation;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import java.io.Serializable;

public final class SettingsActivityArgs implements NavArgs {
    private final DtoNetworkDevice device;
    private final boolean forceWebSettings;
    private final boolean toSoftwareUpgrade;
    private final String softwareVersion;
    public static final SettingsActivityArgs.SettingsActivityArgsFactory factory = new SettingsActivityArgs.SettingsActivityArgsFactory((DefaultConstructorMarker)null);

    public SettingsActivityArgs(DtoNetworkDevice device, boolean forceWebSettings, boolean toSoftwareUpgrade, String softwareVersion) {
        super();
        // The device is the only required field. The constructor rejects null for it, while
        // softwareVersion may be null.
        Intrinsics.checkNotNullParameter(device, "device");
        this.device = device;
        this.forceWebSettings = forceWebSettings;
        this.toSoftwareUpgrade = toSoftwareUpgrade;
        this.softwareVersion = softwareVersion;
    }

    public final DtoNetworkDevice getDevice() {
        return this.device;
    }

    public final boolean getForceWebSettings() {
        return this.forceWebSettings;
    }

    public final boolean getToSoftwareUpgrade() {
        return this.toSoftwareUpgrade;
    }

    public final String getSoftwareVersion() {
        return this.softwareVersion;
    }

    public static final SettingsActivityArgs fromBundle(Bundle bundle) {
        return factory.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SettingsActivityArgs)) {
            return false;
        } else {
            SettingsActivityArgs that = (SettingsActivityArgs)other;
            if (!Intrinsics.areEqual(this.device, that.device)) {
                return false;
            } else if (this.forceWebSettings != that.forceWebSettings) {
                return false;
            } else if (this.toSoftwareUpgrade != that.toSoftwareUpgrade) {
                return false;
            } else {
                return Intrinsics.areEqual(this.softwareVersion, that.softwareVersion);
            }
        }
    }

    @Override
    public int hashCode() {
        // device is never null, so its hash is used directly. Each boolean adds 1 or 0, and the
        // version adds 0 when null. Example: device hash h, both flags true and a null version
        // give ((h*31 + 1)*31 + 1)*31.
        int result = this.device.hashCode() * 31;
        int forceWebSettingsHash = this.forceWebSettings ? 1 : 0;
        result = (result + (forceWebSettingsHash != 0 ? 1 : forceWebSettingsHash)) * 31;
        int toSoftwareUpgradeHash = this.toSoftwareUpgrade ? 1 : 0;
        result = (result + (toSoftwareUpgradeHash == 0 ? toSoftwareUpgradeHash : 1)) * 31;
        String softwareVersion = this.softwareVersion;
        return result + (softwareVersion == null ? 0 : softwareVersion.hashCode());
    }

    @Override
    public String toString() {
        DtoNetworkDevice device = this.device;
        boolean forceWebSettings = this.forceWebSettings;
        boolean toSoftwareUpgrade = this.toSoftwareUpgrade;
        String softwareVersion = this.softwareVersion;
        return "SettingsActivityArgs(device=" + device + ", forceWebSettings=" + forceWebSettings + ", toSoftwareUpgrade=" + toSoftwareUpgrade + ", softwareVersion=" + softwareVersion + ")";
    }

    public static final class SettingsActivityArgsFactory {
        private SettingsActivityArgsFactory() {
        }

        public final SettingsActivityArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set first because the device is read with bundle.get, which has
            // to restore it as a custom object.
            bundle.setClassLoader(SettingsActivityArgs.class.getClassLoader());
            // A missing device is an error because this argument has no default.
            if (!bundle.containsKey("device")) {
                throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
            } else {
                // The check depends only on DtoNetworkDevice's type, so it gives the same outcome
                // on every call. If that class implements neither interface, every call reaches
                // the UnsupportedOperationException.
                if (Parcelable.class.isAssignableFrom(DtoNetworkDevice.class) || Serializable.class.isAssignableFrom(DtoNetworkDevice.class)) {
                    Object value = (DtoNetworkDevice)bundle.get("device");
                    // A key that is present but holds null is rejected separately from a missing
                    // key.
                    if (value == null) {
                        throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
                    }

                    DtoNetworkDevice device = (DtoNetworkDevice)value;
                    boolean forceWebSettings = false;
                    // Absent flags default to false; present ones are read with getBoolean.
                    if (bundle.containsKey("force_web_settings")) {
                        forceWebSettings = bundle.getBoolean("force_web_settings");
                    }

                    boolean toSoftwareUpgrade = false;
                    if (bundle.containsKey("to_software_upgrade")) {
                        toSoftwareUpgrade = bundle.getBoolean("to_software_upgrade");
                    }

                    String softwareVersion = null;
                    // An absent version stays null. A key that is present but holds null also
                    // yields null from getString.
                    if (bundle.containsKey("software_version")) {
                        softwareVersion = bundle.getString("software_version");
                    }

                    return new SettingsActivityArgs(device, forceWebSettings, toSoftwareUpgrade, softwareVersion);
                } else {
                    throw new UnsupportedOperationException(DtoNetworkDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
        }

        public SettingsActivityArgsFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
