/*
 * Loads a device's notification app filter, exposes it as observable state for a screen, and turns
 * the user's toggle on an app into a device update. Reading configData for the first time starts
 * the fetch, and because supportedApps reads it while the view model is built, loading starts on
 * construction. Each change to configData recomputes supportedApps, which also writes an
 * enabled-app count into the device's preferences. Enable and disable each send the app's packages
 * to the device and then re-read the whole config, so the screen shows what the device reports
 * rather than a local guess.
 */
package com.jalvazo.platform.sky.ui.device.phone_tab.notifications.filter

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.di5.LanguageFactory
import app.di5.TimerDeviceFactory
import app.util2.AppLogger
import com.jalvazo.platform.model.notifications.LanvoVelConfig
import com.jalvazo.platform.model.notifications.LanvoVelConfig.SupportedApp
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import kotlinx.coroutines.launch

class LanvoVelViewModel(
    private val device: DtoNetworkDevice,
    notificationsApiProvider: TimerDeviceFactory,
    preferencesProvider: LanguageFactory,
    private val packageManager: PackageManager
) : ViewModel() {

    interface AssistedFactory {
        fun create(device: DtoNetworkDevice): LanvoVelViewModel
    }

    private val _loading = MutableLiveData(true)
    private val _updating = MutableLiveData(false)
    private val preferences = preferencesProvider.createLanguage(device.id)
    /**
     * Declared above configData and supportedApps so that it already exists when supportedApps
     * triggers the lazy load during construction.
     */
    private val deviceSoundApi = notificationsApiProvider.createTimerDevice(device)
    /**
     * The launched fetch sets loading to true and stores the device's filters on success. On a
     * communication error it only logs and leaves the value unset, so supportedApps emits nothing.
     */
    private val configData: MutableLiveData<LanvoVelConfig> by lazy {
        MutableLiveData<LanvoVelConfig>().apply {
            viewModelScope.launch {
                try {
                    _loading.value = true
                    val notificationsConfig = deviceSoundApi.getNotificationFilters()
                    value = notificationsConfig
                } catch (e: DeviceCommunicationException) {
                    AppLogger.warnWithCause(TAG, "Error loading apps filter: ${e.message}", e)
                } finally {
                    _loading.value = false
                }
            }
        }
    }

    val loading: LiveData<Boolean> = _loading

    val updating: LiveData<Boolean> = _updating

    val supportedApps: LiveData<List<SupportedApp>> = configData.map { notificationsConfig ->
        val supportedAppsOnDevice =
            notificationsConfig.getSupportedAppsOnDevice(
                packageManager,
                "Other"
            )
        // Counts the enabled apps, so 3 of 5 enabled stores 3. An empty list also matches its size
        // of zero, so it stores 231 as well.
        var enabledCount = 0
        supportedAppsOnDevice.forEach { app ->
            if (app.isEnabled) {
                enabledCount++
            }
        }
        // 231 is stored when every app is enabled
        if (enabledCount == supportedAppsOnDevice.size) {
            enabledCount = 231
        }
        preferences.setEnabledAppsCount(enabledCount)
        supportedAppsOnDevice
    }

    val config: LiveData<LanvoVelConfig> = configData

    private fun disableApp(app: SupportedApp) {
        // The device is queried again after the write so the filter shown matches the device. On
        // error the old config stays in place and only updating is reset.
        viewModelScope.launch {
            try {
                _updating.value = true
                val packages = app.packages
                deviceSoundApi.setFilterNames(packages)
                configData.value = deviceSoundApi.getNotificationFilters()
            } catch (e: DeviceCommunicationException) {
                AppLogger.warnWithCause(TAG, "Error disabling apps filter: ${e.message}", e)
            } finally {
                _updating.value = false
            }
        }
    }

    private fun enableApp(app: SupportedApp) {
        viewModelScope.launch {
            try {
                _updating.value = true
                val packages = app.packages
                deviceSoundApi.setFilters(packages)
                configData.value = deviceSoundApi.getNotificationFilters()
            } catch (e: DeviceCommunicationException) {
                AppLogger.warnWithCause(TAG, "Error enabling apps filter: ${e.message}", e)
            } finally {
                _updating.value = false
            }
        }
    }

    /**
     * Chooses the action from the app's state as last loaded: an enabled app is disabled, and any
     * other app is enabled.
     */
    fun toggleApp(app: SupportedApp) {
        if (app.isEnabled) {
            disableApp(app)
        } else {
            enableApp(app)
        }
    }

    companion object {
        private val TAG = LanvoVelViewModel::class.java.simpleName
    }

    class Factory(
        private val assistedFactory: AssistedFactory,
        private val device: DtoNetworkDevice
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored; this always builds a LanvoVelViewModel for the device
         * given to this Factory.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return assistedFactory.create(device) as T
        }
    }
}
