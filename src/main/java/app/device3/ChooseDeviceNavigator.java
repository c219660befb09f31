/*
 * Declares one call that hands over a ChooseDeviceFragment to be shown.
 */
package app.device3;

import com.jalvazo.platform.sky.ui.setup.more_features.choose_device.ChooseDeviceFragment;

public interface ChooseDeviceNavigator {
   void showFragment(ChooseDeviceFragment fragment);
}
