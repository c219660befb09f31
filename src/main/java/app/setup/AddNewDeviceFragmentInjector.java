/*
 * Single-method contract that injects dependencies into an add-new-device fragment instance.
 */
package app.setup;

import com.jalvazo.platform.sky.ui.setup.AddNewDeviceFragment;

public interface AddNewDeviceFragmentInjector {
    void injectAddNewDeviceFragment(AddNewDeviceFragment addNewDeviceFragment);
}
