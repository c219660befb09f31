package wifi.setup;

import app.ui.list.ListenerView;

import kotlinx.coroutines.CoroutineScope;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * View side of Wi-Fi setup: loading and scanning indicators, the network list or its empty state,
 * and the connect, cancel and retry outcomes.
 */
public interface WifiSetupScreen extends ListenerView, CoroutineScope {
    void setState(@NotNull WifiSetupListener wifiSetupListener);

    void showLoading();

    void hideLoading();

    void showScanning();

    void showEmptyNetworks();

    void showNetworks(@NotNull List list);

    void showDeviceConfig(@NotNull DtoNetworkDevice dtoNetworkDevice, @NotNull ChooseNetworkInputData chooseNetworkInputData);

    void close();

    void showConnectError();

    void showConnected();

    void showAddress(@NotNull String str);

    void showConfirmCancel();

    void showRetry();
}
