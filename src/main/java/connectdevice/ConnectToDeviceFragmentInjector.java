/*
 * Declares a single inject method that takes a ConnectToDeviceFragment.
 */
package connectdevice;

import com.jalvazo.platform.sky.ui.setup.more_features.connect_to_device.ConnectToDeviceFragment;

public interface ConnectToDeviceFragmentInjector {
   void inject(ConnectToDeviceFragment fragment);
}
