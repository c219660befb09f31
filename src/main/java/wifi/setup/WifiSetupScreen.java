/*
 * Screen-side contract for choosing a network, also usable as a coroutine scope. It shows loading,
 * the network list, the device configuration, the address, errors and dialogs. It also switches
 * the next button on and off and finishes the setup.
 */
package wifi.setup;

import app.ui.list.ListenerView;

import kotlinx.coroutines.CoroutineScope;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import com.jalvazo.platform.model.device.DeviceWifiListItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface WifiSetupScreen extends ListenerView, CoroutineScope {
    void setState(@NotNull WifiSetupListener wifiSetupListener);

    void showLoading();

    void hideLoading();

    void enableNextButton();

    void disableNextButton();

    void showNetworks(List<DeviceWifiListItem> list);

    void showDeviceConfig(@NotNull DtoNetworkDevice dtoNetworkDevice, @NotNull ChooseNetworkInputData chooseNetworkInputData);

    void finishSetup();

    void showDisconnectedError();

    void showSetupWifiError();

    void showAddress(@NotNull String str);

    void showCloseDialog();

    void showRetryDialog();
}
