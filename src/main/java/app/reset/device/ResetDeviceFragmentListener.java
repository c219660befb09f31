/*
 * Callback contract that hands an implementer a ResetDeviceFragment through one method.
 */
package app.reset.device;

import com.jalvazo.platform.sky.ui.setup.more_features.reset_device.ResetDeviceFragment;

public interface ResetDeviceFragmentListener {
    void onResetDevice(ResetDeviceFragment resetDeviceFragment);
}
