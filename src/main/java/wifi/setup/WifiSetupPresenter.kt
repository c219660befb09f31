/*
 * Drives a device's Wi-Fi setup screen: start reads the device's Wi-Fi status to show its address,
 * then loads the hotspot list through goBack and starts a ping loop. Pinging runs on a main-looper
 * Handler, where the Runnable launches a ping coroutine that posts itself again after 2000 ms on
 * success. A JalvaZoException from any step is mapped to an error screen by onError. All
 * coroutines run in coroutineContext; setView(null) cancels it, and stop clears pending and
 * running pings. Input checks on SSID, password and identity length decide whether Next is enabled
 * and whether device config is shown.
 */
package wifi.setup

import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat
import app.network.errors.ConnectionError
import app.network.errors.DeviceError
import app.network.errors.ServerError
import app.ui.list.ListenerView
import app.util2.AppLogger
import com.jalvazo.platform.sky.data.common.ApplicationException
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.data.common.JalvaZoException
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import device.setup.SetupRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class WifiSetupPresenter(private val device: DtoNetworkDevice, private val setupApiDataSource: SetupRepository,
        private val handler: Handler = HandlerCompat.createAsync(Looper.getMainLooper()),
        override val coroutineContext: CoroutineContext = Job() + Dispatchers.Main) : ChooseNetworkPresenter {

    private var view: WifiSetupScreen? = null

    private val devicePingTask: Runnable = Runnable { launchPing() }

    private var pingJob: Job? = null

    override fun onNetworkSelected(input : ChooseNetworkInputData) {
        // isValidInput reads only ssid, security, username and password, so the copy's trailing
        // false does not change the result.
        if (isValidInput(ChooseNetworkInputData(input.ssid, input.security, input.username, input.password, false))) {
            view?.enableNextButton()
        } else {
            view?.disableNextButton()
        }
    }

    override fun register(listener: ListenerView?) {
        // A null listener clears the view. A non-null listener of any other type throws
        // ClassCastException.
        setView(listener as WifiSetupScreen?)
    }

    override fun cancel() {

        // Only a confirmed exit finishes setup. Cancelling the prompt leaves the screen as it is.
        view?.setState(object: WifiSetupListener {
            override fun onExitConfirmed() {
                view?.finishSetup()
            }

            override fun onExitCancelled() {
            }
        })
    }

    override fun goBack() { // retrieve hotspots and display them
        AppLogger.info(TAG, "Requesting wifi hostspot list")
        view?.showLoading()
        launch {
            try {
                val hotspots = setupApiDataSource.getWifiList()
                AppLogger.info(TAG, "Got " + hotspots.size + " wifi hotspots")
                view?.showNetworks(hotspots)
                view?.hideLoading()
            } catch (error: JalvaZoException) {
                // Loading is hidden before onError so the spinner does not stay under an error
                // dialog.
                view?.hideLoading()
                onError(error)
            }
        }
    }

    override fun connectToNetwork(inputData: ChooseNetworkInputData) {
        if (isValidInput(inputData)) {
            view?.showDeviceConfig(device, inputData)
        } else {
            AppLogger.warn(TAG, "Connect: Wi-Fi credentials are invalid")
        }
    }

    override fun start() {
        launch {
            try {
                // to get the device address we need to call the device api
                val clockInfo = setupApiDataSource.getWifiStatus()
                val macAddress = clockInfo.address
                AppLogger.info(TAG, "Got mac address: $macAddress")
                view?.showAddress(macAddress)
                // goBack launches its own coroutine and returns at once, so pinging starts without
                // waiting for the hotspot list.
                goBack()
                postPingTask()
            } catch (error: JalvaZoException) {
                AppLogger.warnWithCause(TAG, "Error ${error.localizedMessage}", error)
                onError(error)
            }
        }
    }

    override fun stop() {
        removePingTask()
        // Both steps are needed: removeCallbacks drops a ping waiting in its 2000 ms delay, and
        // cancel stops one already in flight.
        pingJob?.cancel()
    }

    fun setView(view: WifiSetupScreen?) {
        this.view = view
        if (view == null) {
            // Cancelling the parent Job means any later launch starts an already-cancelled child,
            // so nothing runs after the view is cleared.
            coroutineContext.cancel()
        }
    }

    private fun postPingTask() {
        handler.post(devicePingTask)
    }

    private fun launchPing() {
        // The next ping is posted only after this one succeeds, so pings never overlap. A failure
        // ends the loop.
        pingJob = launch {
            try {
                setupApiDataSource.ping()
                AppLogger.warn(TAG, "Ping OK")
                handler.postDelayed(devicePingTask, 2000)
            } catch (error: JalvaZoException) {
                AppLogger.warn(TAG, "Ping error: ${error.localizedMessage}")
                onError(error)
            }
        }
    }

    private fun removePingTask() {
        handler.removeCallbacks(devicePingTask)
    }

    private fun onError(error: Throwable) {
        // Only DeviceCommunicationException is split by its communicationError. A
        // communicationError outside the three listed types shows nothing, and all other errors
        // show the close dialog.
        if (error is DeviceCommunicationException) {
            when (error.communicationError) {
                is ConnectionError -> view?.showDisconnectedError()
                is ServerError -> view?.showRetryDialog()
                is DeviceError ->  view?.showSetupWifiError()
            }
        } else if (error is ApplicationException) {
            view?.showCloseDialog()
        } else {
            view?.showCloseDialog()
        }
    }

    private fun isValidInput(inputData : ChooseNetworkInputData): Boolean {
        // For example, ssid "Home" with "WPA2" and the 6-char password "secret" fails, because WPA
        // types need 8..64 characters.
        return isValidSsidLength(inputData.ssid) && isValidSecurityPassword(inputData.password,
                inputData.security) && isValidIdentity(inputData.username, inputData.security)
    }

    private fun isValidSsidLength(ssid: String): Boolean {
        // Length counts UTF-16 chars, not bytes.
        return ssid.length in 1..32
    }

    // password length limits per security type
    private fun isValidSecurityPassword(password: String, security: String?): Boolean {
        // A null security is rejected here, while isValidIdentity accepts it.
        security ?: return false
        val passLength = password.length
        // Matching here is case-sensitive, so a value such as "wpa2" falls to else and accepts any
        // password length.
        return when (security) {
            "WPA",
            "WPA2",
            "WPA3" -> passLength in 8..64
            "WPAEnterprise" -> passLength in 3..32
            "WEP" -> passLength >= 1
            "open" -> true
            else -> true
        }
    }

    private fun isValidIdentity(username: String, security: String?): Boolean {
        // The username limit of 1..32 applies only to WPAEnterprise, compared ignoring case. For
        // example, "wpaenterprise" with an empty username fails.
        return security == null || !security.equals("WPAEnterprise", ignoreCase = true) ||
                username.length in 1..32
    }

    companion object {
        private val TAG: String = WifiSetupPresenter::class.simpleName!!
    }
}
