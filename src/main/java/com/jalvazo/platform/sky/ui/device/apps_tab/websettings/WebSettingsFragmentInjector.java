/*
 * HiltWebSettingsFragment casts its component to this type to inject itself.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.websettings;

public interface WebSettingsFragmentInjector {
  void injectFragment(WebSettingsFragment webSettingsFragment);
}
