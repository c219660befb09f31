/*
 * Runs the first step of Wi-Fi setup. start() begins discovery, arms a 30-second timeout that ends
 * in ErrorState, and after 5 seconds queries the device over HTTP as a fallback source of its
 * Wi-Fi IP. When an address reaches onAddressReceived, including from that fallback, both jobs are
 * cancelled and the stored Wi-Fi credentials are sent. Success moves to
 * WaitingForDeviceDisconnectState and any failure moves to ErrorState.
 */
package wifi.setup

import androidx.lifecycle.viewModelScope
import app.util2.AppLogger
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.ui.setup.model.SetupStatus
import com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.ConfiguringJalvaZoViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException

/**
 * Initial setup state, where we post the Wi-Fi configuration to the device once it is found.
 */
class InitialState(context: ConfiguringJalvaZoViewModel) : AbstractSetupState(context, "InitialState") {

    /**
     * Delayed job that fails setup if no address arrives within 30 seconds.
     */
    private var timeoutJob: Job? = null

    /**
     * HTTP fallback job, cancelled alongside the timeout.
     */
    private var fallbackJob: Job? = null

    override fun onAddressReceived(address: String) {
        // Address already discovered
        timeoutJob?.cancel()
        // Clearing both jobs first stops the timeout from switching to ErrorState while the
        // credentials are still being sent.
        timeoutJob = null
        fallbackJob?.cancel()
        fallbackJob = null

        view.viewModelScope.launch {
            try {
                // A null view.wifi throws here, and the catch below turns that into ErrorState.
                view.sendWifiCredentials(wifi = view.wifi!!)
                view.setState(WaitingForDeviceDisconnectState(view))
            } catch (e: Throwable) {
                // Only these three network types are logged. Any other Throwable reaches
                // ErrorState without a log line.
                when (e) {
                    is ConnectException -> AppLogger.warn(stateId, "[Setup] Connection lost: ${e.localizedMessage}")

                    is HttpException -> AppLogger.warn(stateId, "[Setup] HTTP Exception: ${e.code()}, ${e.message()}")

                    is SocketTimeoutException -> AppLogger.warn(stateId, "[Setup] HTTP Exception: ${e.message}")
                }
                view.setState(ErrorState(view, SetupStatus.UNKNOWN))
            }
        }
    }

    override fun start() {
        // Start discovering
        view.startSearching()
        // Start the time out timer
        timeoutJob = view.viewModelScope.launch {
            delay(30_000L)
            AppLogger.info(stateId, "[Setup] Time is up. Device was not found")
            view.setState(ErrorState(view, SetupStatus.UNKNOWN))
        }

        // Fallback to HTTP info to find the device in case it can not be discovered.
        val deviceRepo = view.deviceRepoProvider.createSensorDevice(view.device)
        fallbackJob = view.viewModelScope.launch {
            try {
                // Discovery gets a 5-second head start before the HTTP query runs.
                delay(5000)
                val deviceInfo = deviceRepo.fetchDeviceInfo(useCache = false)
                val address = deviceInfo?.wifi?.ip
                // Both the device info and its Wi-Fi IP must be present. Otherwise the job ends
                // quietly and the timeout stays in charge.
                if (deviceInfo != null && address != null) {
                    AppLogger.warn(stateId, "[Setup] Detected device ${deviceInfo.deviceId} / ${deviceInfo.wifi?.ip} using fallback HTTP method")
                    onAddressReceived(address)
                }
            } catch (e: DeviceCommunicationException) {
                // The fallback is best-effort; failures are ignored
            }
        }
    }

    override fun stop() {
        // Cancels both pending jobs so neither can change state after this state is left, then
        // stops discovery.
        timeoutJob?.cancel()
        timeoutJob = null
        fallbackJob?.cancel()
        fallbackJob = null
        view.stopSearching()
    }

}
