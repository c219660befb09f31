/*
 * Declares the injection entry point that fills a WifiSettingsFragment's dependencies;
 * HiltWifiFragmentBase calls it at most once per instance, on attach.
 */
package ui.settings.wifi;

import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.wifi.WifiSettingsFragment;

public interface WifiSettingsComponent {
  void inject(WifiSettingsFragment wifiSettingsFragment);
}
