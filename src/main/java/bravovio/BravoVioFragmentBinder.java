/*
 * Static helper that stores a ScreenDeviceFactory into a BravoVioFragment's
 * deviceInfoApiDataSourceProvider field, replacing any earlier value.
 */
package bravovio;

import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.alarms.editor.BravoVioFragment;

import app.di5.ScreenDeviceFactory;

public abstract class BravoVioFragmentBinder {
   public static void injectFragment(BravoVioFragment fragment, ScreenDeviceFactory factory) {
      fragment.deviceInfoApiDataSourceProvider = factory;
   }
}
