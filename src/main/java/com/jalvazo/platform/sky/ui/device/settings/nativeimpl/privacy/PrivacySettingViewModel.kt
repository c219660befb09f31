/*
 * Exposes one device's privacy choices (sending usage stats and sending crash reports
 * automatically) as LiveData, and writes changes back through a repository that the factory
 * creates for that device. The lazy device-info source starts a refresh the first time it is read.
 * That happens while the object is being built, because the public boolean properties are mapped
 * from it. Each setter rebuilds a complete DevicePrivacyConfig from the last loaded device info
 * plus the one changed value. Communication failures become one-shot error Events, and the
 * agreement text URL is handed to the UI as a one-shot event.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.privacy

import androidx.lifecycle.LiveData
import app.network.errors.CommunicationError
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.di5.SensorDeviceFactory
import app.lifecycle2.Event
import app.util2.AppLogger
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.info.DevicePrivacyConfig
import kotlinx.coroutines.launch

class PrivacySettingViewModel(
    device: DtoNetworkDevice,
    deviceRepoProvider: SensorDeviceFactory
) : ViewModel() {

    companion object {
        val TAG = PrivacySettingViewModel::class.simpleName!!
    }

    /**
     * Carries the statistics agreement text URL posted by postStatsAgreementUrl.
     */
    private val mutableEvents = MutableLiveData<Event<String>>()
    val events: LiveData<Event<String>> = mutableEvents

    private val mutableErrors = MutableLiveData<Event<CommunicationError>>()
    val errors: LiveData<Event<CommunicationError>> = mutableErrors

    /**
     * Created once per ViewModel, and every read and write below goes through it.
     */
    private val privacyRepository = deviceRepoProvider.createSensorDevice(device)

    // First access starts refreshing the device info (with its privacy stats) and hands out the repository's live device info
    private val deviceInfoLiveData by lazy {
        viewModelScope.launch {
            try {
                privacyRepository.refreshDeviceInfo()
            } catch (e: DeviceCommunicationException) { // an unreachable display is shown as an error, as on the other pages
                mutableErrors.value = Event(e.communicationError)
            }
        }
        privacyRepository.deviceInfoLiveData
    }

    /**
     * Setting up this property reads the lazy delegate, so the refresh is launched during
     * construction. Missing info or missing privacy data shows as false.
     */
    val allowSendStats: LiveData<Boolean> = deviceInfoLiveData
        .map { it?.privacy?.allowSendStats ?: false}

    val autoSendCrash: LiveData<Boolean> = deviceInfoLiveData
        .map { it?.privacy?.autoSendCrash ?: false}

    /**
     * Emits the same values as allowSendStats.
     */
    val statsAllowed: LiveData<Boolean> = allowSendStats
        .map{ it }

    /**
     * Posts nothing if the device info, its privacy data, the agreement or its URL has not been
     * loaded yet.
     */
    fun postStatsAgreementUrl() {
        deviceInfoLiveData.value?.privacy?.statsAgreement?.textUrl?.let { textUrl ->
            mutableEvents.value = Event(textUrl)
        }
    }

    /**
     * Returns true at once, before the update finishes; a failure arrives later through errors.
     * Turning stats off also sends autoSendCrash as false. For example, setAllowSendStats(false)
     * with crash sending on sends (false, statsVersion, false, crashVersion).
     */
    fun setAllowSendStats(allowSendStats: Boolean): Boolean {
        viewModelScope.launch {
            // Falls back to version 0 when no agreement version is loaded.
            var statsAgreementTextVersion = 0
            deviceInfoLiveData.value?.privacy?.statsAgreement?.currentVersion?.let { v ->
                statsAgreementTextVersion = v
            }
            var autoSendCrash = false
            if (allowSendStats) {
                deviceInfoLiveData.value?.privacy?.autoSendCrash?.let { autoSendCrash = it }
            }
            var crashAgreementTextVersion = 0
            deviceInfoLiveData.value?.privacy?.crashAgreement?.currentVersion?.let {
                crashAgreementTextVersion = it
            }

            try {
                privacyRepository.updatePrivacy(DevicePrivacyConfig(
                    allowSendStats, statsAgreementTextVersion,
                    autoSendCrash, crashAgreementTextVersion))
            } catch (e: DeviceCommunicationException) {
                AppLogger.warnWithCause(TAG, "Exception during setting Privacy", e)
                mutableErrors.value = Event(e.communicationError)
            }
        }
        return true
    }

    /**
     * The stats flag and stats version are copied from the loaded info, or become false and 0 if
     * it is missing. The method returns true before the update completes.
     */
    fun setAutoSendCrash(autoSendCrash: Boolean): Boolean {
        viewModelScope.launch {
            var crashAgreementTextVersion = 0
            deviceInfoLiveData.value?.privacy?.crashAgreement?.currentVersion?.let {
                crashAgreementTextVersion = it
            }
            var allowSendStats = false
            var statsAgreementTextVersion = 0

            deviceInfoLiveData.value?.privacy?.allowSendStats?.let { allowSendStats = it }
            deviceInfoLiveData.value?.privacy?.statsAgreement?.currentVersion?.let {
                statsAgreementTextVersion = it
            }

            try {
                privacyRepository.updatePrivacy(DevicePrivacyConfig(
                    allowSendStats, statsAgreementTextVersion,
                    autoSendCrash, crashAgreementTextVersion))
            } catch (e: DeviceCommunicationException) {
                AppLogger.warnWithCause(TAG, "Exception during setting Privacy", e)
                mutableErrors.value = Event(e.communicationError)
            }
        }
        return true
    }

    interface AssistedFactory {
        fun create(device: DtoNetworkDevice): PrivacySettingViewModel
    }

    /**
     * The cast is unchecked: a PrivacySettingViewModel is returned whatever modelClass is
     * requested.
     */
    @Suppress("UNCHECKED_CAST")
    class Factory(
        private val assistedFactory: AssistedFactory,
        private val device: DtoNetworkDevice
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            assistedFactory.create(device) as T

    }

}
