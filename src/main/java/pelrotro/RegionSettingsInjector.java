/*
 * Declares how the region settings fragment receives its injected dependencies.
 */
package pelrotro;

import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region.RegionSettingsFragment;

public interface RegionSettingsInjector {
    void inject(RegionSettingsFragment regionSettingsFragment);
}
