/*
 * Collects a device's stats and crash-report consent choices and writes them to the device as a
 * DevicePrivacyConfig. The device repository is built once from the given DtoNetworkDevice, and
 * its device info LiveData supplies both agreement versions and the stats policy URL. acceptStats
 * only records consent and emits statsAcceptedEvent; acceptCrash, onConsentSaved and
 * onPrivacyConfirmed all run the same save, which writes whatever consent flags are set at that
 * time. A save ends in savedEvent on success, errorEvent on a DeviceCommunicationException, or no
 * event when a version is missing.
 */
package com.jalvazo.platform.sky.ui.device.consent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.jalvazo.platform.model.device.DeviceInfo
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.info.DevicePrivacyConfig
import app.device.repository.DeviceRepository2
import app.di5.SensorDeviceFactory
import app.lifecycle2.EventChannel
import app.lifecycle2.NavigationFlow as EventSource
import app.lifecycle2.launchWithLifecycle
import app.network.errors.CommunicationError

class DeviceConsentViewModel(
    device: DtoNetworkDevice,
    deviceRepoProvider: SensorDeviceFactory
) : ViewModel() {

    // region - State
    private val deviceRepo: DeviceRepository2 = deviceRepoProvider.createSensorDevice(device)
    /**
     * The lazy is resolved during construction anyway, because the hasStatsUrl initializer below
     * reads deviceInfoLazyValue.
     */
    private val deviceInfoLazy = lazy { deviceRepo.deviceInfoLiveData }
    private val deviceInfoLazyValue: LiveData<DeviceInfo?> get() = deviceInfoLazy.value

    private val saving = MutableLiveData(false)
    val isSaving: LiveData<Boolean> get() = saving

    /**
     * Both flags start false, so a save run before acceptStats records stats consent as declined;
     * nothing here sets either back to false.
     */
    private var statsConsented = false
    private var crashConsented = false

    private val statsAccepted = EventChannel<Unit>()
    private val openUrl = EventChannel<String>()
    private val saved = EventChannel<Unit>()
    private val error = EventChannel<CommunicationError>()
    val statsAcceptedEvent: EventSource<Unit> get() = statsAccepted
    val openUrlEvent: EventSource<String> get() = openUrl
    val savedEvent: EventSource<Unit> get() = saved
    val errorEvent: EventSource<CommunicationError> get() = error

    /**
     * True only when device info is loaded and has a stats agreement text URL; null info maps to
     * false.
     */
    val hasStatsUrl = deviceInfoLazyValue.map { it?.privacy?.statsAgreement?.textUrl != null }
    // endregion

    fun acceptStats() {
        // Does not save; this flag is only written out by a later savePrivacyConfig.
        statsConsented = true
        statsAccepted.send(Unit)
    }

    fun acceptCrash() {
        crashConsented = true
        savePrivacyConfig()
    }

    fun onConsentSaved() {
        savePrivacyConfig()
    }

    fun onPrivacyConfirmed() {
        savePrivacyConfig()
    }

    fun openStatsPolicy() {
        // Does nothing when device info is not loaded or has no stats text URL.
        val textUrl = deviceInfoLazyValue.value?.privacy?.statsAgreement?.textUrl
        textUrl?.let { openUrl.send(it) }
    }

    private fun savePrivacyConfig() {
        // `saving` is handed to launchWithLifecycle and is what isSaving exposes.
        viewModelScope.launchWithLifecycle(saving) {
            try {
                // Needs loaded device info with both agreement versions present; nothing is saved
                // while either one is null.
                val statsVersion = deviceInfoLazyValue.value?.privacy?.statsAgreement?.currentVersion
                    ?: return@launchWithLifecycle
                val crashVersion = deviceInfoLazyValue.value?.privacy?.crashAgreement?.currentVersion
                    ?: return@launchWithLifecycle
                // Arguments are positional: stats flag, stats version, crash flag, crash version;
                // e.g. after acceptStats then acceptCrash both flags are true, paired with the
                // device's current versions.
                val config = DevicePrivacyConfig(
                    statsConsented,
                    statsVersion,
                    crashConsented,
                    crashVersion,
                )
                deviceRepo.updatePrivacy(config)
                saved.send(Unit)
            } catch (e: DeviceCommunicationException) {
                // Only DeviceCommunicationException is handled here, and savedEvent is not sent on
                // this path.
                error.send(e.communicationError)
            }
        }
    }

    // region - ViewModelFactory
    interface AssistedFactory {
        fun create(device: DtoNetworkDevice): DeviceConsentViewModel
    }

    class Factory(
        private val assistedFactory: AssistedFactory,
        private val device: DtoNetworkDevice
    ) : ViewModelProvider.Factory {
        override fun <T: ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored; the cast assumes DeviceConsentViewModel was requested.
            return assistedFactory.create(device) as T
        }
    }
    // endregion
}
