package wifi.setup

import app.network.Endpoints
import androidx.lifecycle.viewModelScope
import app.util2.AppLogger
import com.jalvazo.platform.sky.ui.setup.model.SetupStatus
import com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.ConfiguringJalvaZoViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Waits for the device to reappear on the network with a usable address.
 */
class WaitingForDeviceState(context: ConfiguringJalvaZoViewModel) : AbstractSetupState(context, "WaitingForDeviceToConnect") {

    private var waitJob: Job? = null

    override fun onAddressReceived(address: String) {
        // Cancel the timeout so it cannot override the transition chosen below.
        waitJob?.cancel()

        AppLogger.info(stateId, "[Setup] Found device with address: ${address}")
        // An empty address or this fixed one means the device has no Wi-Fi address yet. It goes
        // back to waiting for a disconnect instead of succeeding.
        if (address.isNotEmpty() && address != Endpoints.of("setup.host", "172.18.17.1")) {
            // We discovered the device, that's cool!
            view.setState(SuccessState(view))
        } else {
            // The device did not yet receive a WiFi Address. Restart the scan.
            view.setState(WaitingForDeviceDisconnectState(view))
        }
    }

    override fun start() {
        view.startSearching()

        AppLogger.info(stateId, "[Setup] Will wait for device for 60 seconds")
        waitJob = view.viewModelScope.launch {
            // If no address arrives within 30 s, the setup ends in an UNKNOWN error.
            delay(30_000)
            AppLogger.info(stateId, "[Setup] Time is up. Device was not found")
            view.setState(ErrorState(view, SetupStatus.UNKNOWN))
        }
    }

    override fun stop() {
        view.stopSearching()
    }

}
