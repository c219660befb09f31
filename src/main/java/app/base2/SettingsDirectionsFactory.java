/*
 * Packs a device and three settings options into a Bundle under fixed keys, then wraps that Bundle
 * in NavDirections whose action id is the settingsActivity destination.
 */
package app.base2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;

/**
 * Directions to SettingsActivity (the graph's settingsActivity destination) with the arguments
 * SettingsActivityArgs reads.
 */
public final class SettingsDirectionsFactory {
    /**
     * The class holds no state, so this one shared instance serves every caller.
     */
    public static final SettingsDirectionsFactory provider = new SettingsDirectionsFactory();

    public NavDirections create(DtoNetworkDevice device, boolean forceWebSettings, boolean toSoftwareUpgrade, String softwareVersion) {
        // These key strings must match the names the destination reads its arguments by, and a
        // mismatch leaves that argument unset.
        Bundle arguments = new Bundle();
        arguments.putParcelable("device", device);
        arguments.putBoolean("force_web_settings", forceWebSettings);
        arguments.putBoolean("to_software_upgrade", toSoftwareUpgrade);
        arguments.putString("software_version", softwareVersion);
        // The anonymous object captures this one Bundle, so every getArguments call returns the
        // same instance.
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.settingsActivity;
            }

            @Override
            public Bundle getArguments() {
                return arguments;
            }
        };
    }
}
