/*
 * Builds the navigation action to the settings activity by passing the device, the flags and the
 * version to SettingsDirectionsFactory.provider. A static helper first applies defaults to the
 * optional arguments chosen by a bit mask.
 */
package settings.navigation;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import app.base2.SettingsDirectionsFactory;

public abstract class SettingsActivityDirections {
    public static final Creator factory;

    static {
        factory = new Creator((DefaultConstructorMarker)((DefaultConstructorMarker)null));
    }

    public static final class Creator {

        public final NavDirections create(DtoNetworkDevice device, boolean forceWebSettings, boolean toSoftwareUpgrade, String softwareVersion) {
            Intrinsics.checkNotNullParameter(device, "device");
            // Delegates to a shared provider, so this class adds only the null check on device.
            return SettingsDirectionsFactory.provider.create(device, forceWebSettings, toSoftwareUpgrade, softwareVersion);
        }

        private Creator() {
        }

        public Creator(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        // Applies the default values for the arguments whose bit is set in mask.
        public static NavDirections createDefault(Creator creator, DtoNetworkDevice device, boolean forceWebSettings, boolean toSoftwareUpgrade, String softwareVersion, int mask, Object marker) {

            // Bits 2, 4 and 8 select the defaults false, false and null. The device has no
            // default, so bit 1 is never checked. Example: mask 6 resets both flags and keeps the
            // given softwareVersion.
            if ((mask & 2) != 0) {
                forceWebSettings = false;
            }

            if ((mask & 4) != 0) {
                toSoftwareUpgrade = false;
            }
            if ((mask & 8) != 0) {
                softwareVersion = null;
            }

            return creator.create(device, forceWebSettings, toSoftwareUpgrade, softwareVersion);
        }
    }
}
