/*
 * Drives a firmware upgrade or device recovery screen: it loads firmware metadata from bundled
 * assets or from a network service, publishes it and the upgrade progress as LiveData, and passes
 * start and stop requests to a service connector. The expected order is selectDevice,
 * setUpgradeMode and, for cloud mode, setFirmwareInfo, then startUpgrade to load the firmware and
 * startFirmwareUpgrade to hand its binary location to the connector. The callback registered in
 * onCreate sends each service state to onUpgradeStateChanged, which turns it into the busy flag,
 * progress, install availability, messages and a completion analytics event. Cancel requests
 * either ask the UI for confirmation or stop the upgrade and post a navigation event chosen by the
 * mode.
 */
package com.jalvazo.platform.sky.ui.firmware_upgrade

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.firmware.FirmwareUpgradeMode
import app.firmware.FirmwareUpgradeServiceConnector
import app.firmware3.FirmwareUpgradeCallback
import app.lifecycle2.Event
import app.util.FirmwareAssets
import app.util2.AppLogger
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.analytics.AppEvent
import com.jalvazo.platform.sky.model.device.Product
import com.jalvazo.platform.sky.model.firmware.Firmware
import com.jalvazo.platform.sky.model.firmware.FirmwareLocation
import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeError
import com.jalvazo.platform.sky.services.firmware_upgrade.UpgradeAction
import com.jalvazo.platform.sky.services.firmware_upgrade.UpgradeAction.Begin
import com.jalvazo.platform.sky.services.firmware_upgrade.UpgradeAction.Idle
import com.jalvazo.platform.sky.services.firmware_upgrade.UpgradeAction.Ready
import com.jalvazo.platform.sky.services.firmware_upgrade.UpgradeAction.ShowMessage
import com.jalvazo.platform.sky.services.firmware_upgrade.UpgradeAction.Starting
import kotlinx.coroutines.launch
import network.firmware.FirmwareService
import java.net.URL

class FirmwareUpgradeViewModel(
    private val upgradeServiceHelper: FirmwareUpgradeServiceConnector,
    private val softwareUpgradeApiDataSource: FirmwareService,
    private val analytics: AnalyticsTracker,
    application: Application,
) : AndroidViewModel(application), DefaultLifecycleObserver {

    /**
     * Null until loadLocalFirmware or loadCloudFirmware assigns it; startFirmwareUpgrade reads its
     * binaryLocation and the completion analytics read its version.
     */
    private var firmware: Firmware? = null

    /**
     * Posted by postStepEvent when a cancel goes through in local mode, or in cloud mode before
     * any transfer has started or finished.
     */
    private val localUpgradeEvents = MutableLiveData<Event<Unit>>()
    val localUpgradeEventsLive: LiveData<Event<Unit>> = localUpgradeEvents

    private val recoveryEvents = MutableLiveData<Event<Unit>>()
    val recoveryEventsLive: LiveData<Event<Unit>> = recoveryEvents

    private val rebootEvents = MutableLiveData<Event<Unit>>()
    val rebootEventsLive: LiveData<Event<Unit>> = rebootEvents

    private val upgradeCompletedEvents = MutableLiveData<Event<Unit>>()
    val upgradeCompletedEventsLive: LiveData<Event<Unit>> = upgradeCompletedEvents

    private val cancelEvents = MutableLiveData<Event<Unit>>()
    val cancelEventsLive: LiveData<Event<Unit>> = cancelEvents

    private val errorMessages = MutableLiveData<Event<StatusMessage>>()
    val errorMessagesLive: LiveData<Event<StatusMessage>> = errorMessages

    private val firmwareSizeMb = MutableLiveData<Double>()
    val firmwareSizeMbLive: LiveData<Double> = firmwareSizeMb

    private val firmwareName = MutableLiveData<String?>()
    val firmwareNameLive: LiveData<String?> = firmwareName

    private val firmwareDescription = MutableLiveData<String?>()
    val firmwareDescriptionLive: LiveData<String?> = firmwareDescription

    private val upgradeState = MutableLiveData<UpgradeAction>()
    val upgradeStateLive = upgradeState as LiveData<UpgradeAction>

    private val busy = MutableLiveData<Boolean>()
    val busyLive = busy as LiveData<Boolean>

    private val progress = MutableLiveData<FirmwareUpgradeProgress>()
    val progressLive = progress as LiveData<FirmwareUpgradeProgress>

    /**
     * Starts false, so install stays disabled until a firmware load enables it.
     */
    private val canInstall = MutableLiveData<Boolean>(false)
    val canInstallLive = canInstall as LiveData<Boolean>

    /**
     * Defaults to RECOVERY until setUpgradeMode is called; it chooses the load path, the
     * cancel-confirmation rule, the post-cancel event and the analytics event.
     */
    private var upgradeMode: FirmwareUpgradeMode = FirmwareUpgradeMode.RECOVERY
    private var firmwareVersion: String? = null
    private var firmwareUrl: String? = null
    /**
     * Kept private and only consumed by mergeUpgradeBlockedState, which treats any running load as
     * blocking.
     */
    private val loading = MutableLiveData<Boolean>(false)
    private var product: Product? = null

    /**
     * Uses setValue for most fields, so it must run on the main thread; the log reads the previous
     * state before it is overwritten.
     */
    fun onUpgradeStateChanged(state: UpgradeAction) {
        AppLogger.verbose(TAG, "Firmware Upgrade state changed: [${upgradeState.value}] -> [$state]")
        upgradeState.value = state
        // Busy covers only the transfer and install phases; Begin, Ready, Idle and ShowMessage all
        // clear it.
        busy.value = state is Starting
                || state is UpgradeAction.DownloadProgress
                || state is UpgradeAction.UploadProgress
                || state is UpgradeAction.InstallProgress

        // InstallProgress is pinned at 99 and indeterminate, because only Idle reports 100;
        // download and upload take their percentage from state.progress().
        progress.value = when (state) {
            is Begin -> FirmwareUpgradeProgress(0, false)
            is Ready -> FirmwareUpgradeProgress(0, false)
            is Starting -> FirmwareUpgradeProgress(0, true)
            is UpgradeAction.UploadProgress -> FirmwareUpgradeProgress(progress = state.progress(), indeterminate = false)
            is UpgradeAction.DownloadProgress -> FirmwareUpgradeProgress(progress = state.progress(), indeterminate = false)
            is UpgradeAction.InstallProgress -> FirmwareUpgradeProgress(progress = 99, indeterminate = true)
            is Idle -> FirmwareUpgradeProgress(100, false)
            else -> FirmwareUpgradeProgress(0, false) // ShowMessage
        }
        // Once a transfer starts, install is disabled. Only loading a firmware turns it back on.
        if (state is Starting || state is UpgradeAction.UploadProgress) {
            canInstall.value = false
        }
        if (state is ShowMessage) {
            // A ShowMessage whose isFailed is true becomes an ErrorMessage; any other becomes a
            // ConfirmMessage.
            errorMessages.postValue(
                if (state.isFailed) {
                    Event(StatusMessage.ErrorMessage(state.message()))
                } else {
                    Event(StatusMessage.ConfirmMessage(state.message()))
                }
            )
        }

        // Idle counts as completion: one analytics event is logged per mode, and the product code
        // or firmware version may be null if no device was selected or no firmware was loaded,
        // before the completion event is posted.
        if (state is Idle) {
            val analyticsEvent = when (upgradeMode) {
                FirmwareUpgradeMode.RECOVERY -> {
                    AppEvent.DeviceRecovery(product?.code, firmware?.version)
                }

                FirmwareUpgradeMode.LOCAL_UPGRADE -> {
                    AppEvent.FirmwareUpgrade(
                        product?.code,
                        AppEvent.FirmwareUpgradeMode.LOCAL,
                        firmware?.version
                    )
                }

                FirmwareUpgradeMode.CLOUD_UPGRADE -> {
                    AppEvent.FirmwareUpgrade(
                        product?.code,
                        AppEvent.FirmwareUpgradeMode.CLOUD,
                        firmware?.version
                    )
                }
            }
            analytics.logEvent(analyticsEvent)
            upgradeCompletedEvents.postValue(Event(Unit))
        }
    }

    /**
     * Cloud mode needs a prior setFirmwareInfo with a non-null version and url, or the !!
     * operators throw; every path also needs selectDevice first, because both loaders dereference
     * product.
     */
    fun startUpgrade() {
        if (upgradeMode == FirmwareUpgradeMode.CLOUD_UPGRADE) {
            loadCloudFirmware(firmwareVersion!!, firmwareUrl!!)
        } else {
            loadLocalFirmware()
        }
    }

    fun requestReboot() {
        rebootEvents.postValue(Event(Unit))
    }

    /**
     * The product derived here is what both loaders and the analytics events use.
     */
    fun selectDevice(device: DtoNetworkDevice) {
        product = Product.fromProductCode(device.productCode)
        upgradeServiceHelper.setDevice(device)
    }

    fun setUpgradeMode(mode: FirmwareUpgradeMode) {
        upgradeMode = mode
    }

    fun setFirmwareInfo(version: String?, url: String?) {
        this.firmwareVersion = version
        this.firmwareUrl = url
    }

    /**
     * All data should be already prepared. Start upgrade.
     */
    fun startFirmwareUpgrade() {
        // The location set during loading chooses the connector call; with no firmware loaded, or
        // any other location type, only an error message is posted and nothing starts.
        val binaryLocation = firmware?.binaryLocation
        if (binaryLocation is FirmwareLocation.Cloud) {
            AppLogger.verbose(TAG, "Starting firmware upgrade from Cloud")
            upgradeServiceHelper.startUpgradeFromUrl(binaryLocation.assetUrl)
        } else if (binaryLocation is FirmwareLocation.AssetsFolder) {
            AppLogger.verbose(TAG, "Starting firmware upgrade locally")
            upgradeServiceHelper.startUpgradeFromAsset(binaryLocation.assetName)
        } else {
            AppLogger.warn(TAG, "Firmware upgrade not started. Firmware for model SA5 not found...")
            errorMessages.postValue(Event(StatusMessage.FailureMessage("Firmware file is missing in assets")))
        }
    }

    /**
     * The callback is set before bind, so states the service reports once bound reach
     * onUpgradeStateChanged; onUpgradeError only logs and does not surface anything to the UI.
     */
    override fun onCreate(owner: LifecycleOwner) {
        AppLogger.debug(TAG, "onCreate()")
        upgradeServiceHelper.setCallback(object : FirmwareUpgradeCallback() {

            override fun onStateChanged(newState: UpgradeAction) {
                AppLogger.verbose(TAG, "Recovery state changed: [${newState}]")
                onUpgradeStateChanged(newState)
            }

            override fun onUpgradeError(error: FirmwareUpgradeError) {
                AppLogger.warn(TAG, "Notify about error here")
            }
        })
        upgradeServiceHelper.bind()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        AppLogger.debug(TAG, "OnDestroy()")
        upgradeServiceHelper.unbind()
    }

    /**
     * Percentage to display, plus whether the UI should show an indeterminate indicator instead.
     */
    data class FirmwareUpgradeProgress(
        val progress: Int,
        val indeterminate: Boolean,
    )

    /**
     * force skips confirmation: in RECOVERY mode force=false posts a cancel event for the UI to
     * confirm, while force=true stops the upgrade and posts a recovery event.
     */
    fun handleCancelRequest(force: Boolean = false) {
        if (shouldConfirmCancel() && !force) {
            cancelEvents.value = Event(Unit)
        } else {
            postStepEvent()
        }
    }

    /**
     * Each call builds a new mediator that recomputes the blocked flag whenever the upgrade state
     * or the loading flag changes; e.g. state Begin.INSTANCE or loading=true yields true.
     */
    fun mergeUpgradeBlockedState(): LiveData<Boolean> {
        val mediatorLiveData = MediatorLiveData<Boolean>()
        mediatorLiveData.addSource(upgradeState) {
            mediatorLiveData.postValue(checkUpgradeBlocked())
        }
        mediatorLiveData.addSource(loading) {
            mediatorLiveData.postValue(checkUpgradeBlocked())
        }
        return mediatorLiveData
    }

    /**
     * Runs synchronously on the caller's thread; the finally block resets loading even when
     * createFirmware throws, and the exception still propagates. Install is enabled only outside
     * RECOVERY mode, so in recovery canInstall stays false after loading.
     */
    private fun loadLocalFirmware() {
        loading.value = true
        try {
            firmware = FirmwareAssets.INSTANCE.createFirmware(getApplication(), product!!.code)
            firmwareSizeMb.postValue(firmware?.sizeInMb() ?: 0.0)
            firmwareName.postValue(firmware?.name)
            canInstall.postValue(upgradeMode != FirmwareUpgradeMode.RECOVERY)
        } finally {
            loading.value = false
        }
    }

    /**
     * Runs in viewModelScope, so the work is cancelled with the ViewModel; the fetched info gets
     * its binaryLocation overwritten with the given url, which makes startFirmwareUpgrade take the
     * Cloud branch.
     */
    private fun loadCloudFirmware(version: String, url: String) {
        viewModelScope.launch {
            AppLogger.verbose(TAG, "Getting software size... ")
            loading.value = true
            try {
                firmware = softwareUpgradeApiDataSource.fetchFirmwareInfo(product!!.code, version)
                firmware?.binaryLocation = FirmwareLocation.Cloud(URL(url))
                firmwareSizeMb.postValue(firmware?.sizeInMb() ?: 0.0)
                firmwareName.postValue(firmware?.name ?: "Firmware: Unknown")
                firmwareDescription.postValue(firmware?.description)
                canInstall.postValue(true)
            } catch (e: Exception) {
                // Any failure here, including a malformed url or a missing product, is caught and
                // shown as an error instead of crashing.
                errorMessages.postValue(Event(StatusMessage.ErrorMessage(e.localizedMessage ?: "")))
            } finally {
                loading.value = false
            }
        }
    }

    /**
     * Recovery always asks for confirmation, local upgrade asks only while Starting or uploading,
     * and cloud upgrade never asks.
     */
    private fun shouldConfirmCancel(): Boolean {
        return when (upgradeMode) {
            FirmwareUpgradeMode.RECOVERY -> true
            FirmwareUpgradeMode.LOCAL_UPGRADE -> {
                upgradeState.value is UpgradeAction.UploadProgress
                        || upgradeState.value is UpgradeAction.Starting
            }

            else -> false
        }
    }

    /**
     * The completed and running flags are read before stopUpgrade, so the choice reflects the
     * upgrade as it stood when cancel was requested; in cloud mode an upgrade that has started or
     * finished routes to the recovery event, otherwise to the local one.
     */
    private fun postStepEvent() {
        val isCompleted = upgradeServiceHelper.isUpgradeCompleted()
        val isInProgress = upgradeServiceHelper.isUpgradeRunning()
        upgradeServiceHelper.stopUpgrade()
        val event = when (upgradeMode) {
            FirmwareUpgradeMode.RECOVERY -> recoveryEvents
            FirmwareUpgradeMode.LOCAL_UPGRADE -> localUpgradeEvents
            FirmwareUpgradeMode.CLOUD_UPGRADE -> {
                if (isCompleted || isInProgress) {
                    recoveryEvents
                } else {
                    localUpgradeEvents

                }
            }
        }
        event.postValue(Event(Unit))
    }

    private fun checkUpgradeBlocked(): Boolean {
        return upgradeState.value == Begin.INSTANCE || loading.value == true
    }

    /**
     * Error and Failure carry success=false, while Success and Confirm carry true, exposed through
     * isSuccess.
     */
    sealed class StatusMessage(
        private val success: Boolean,
        val description: String,
    ) {
        val isSuccess get() = success

        class ErrorMessage(description: String) : StatusMessage(false, description)
        class SuccessMessage(description: String) : StatusMessage(true, description)
        class ConfirmMessage(description: String) : StatusMessage(true, description)
        class FailureMessage(description: String) : StatusMessage(false, description)
    }

    companion object {
        private val TAG: String = FirmwareUpgradeViewModel::class.java.simpleName
    }

    /**
     * Ignores modelClass and always builds a FirmwareUpgradeViewModel with the held connector; the
     * other constructor arguments must come from the AssistedFactory implementation.
     */
    class Factory(
        private val assistedFactory: AssistedFactory,
        private val firmwareHelper: FirmwareUpgradeServiceConnector,
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return assistedFactory.create(firmwareHelper) as T
        }
    }

    /**
     * Lets the connector be supplied at creation time while the implementation provides the
     * remaining dependencies.
     */
    interface AssistedFactory {

        fun create(firmwareHelper: FirmwareUpgradeServiceConnector): FirmwareUpgradeViewModel
    }
}
