/*
 * Sends diagnostics to support as an email request. A device submission finds the full device by
 * id, fetches raw logs remotely when it is online, and builds a bundle with app info, device info
 * and, when log sharing is on, app logs. The exporter turns the bundle into URIs, and these become
 * the mail attachments. App-only submissions skip the device steps. The view receives device
 * lists, selections, mail requests and a loading flag.
 */
package com.jalvazo.platform.sky.ui.support.diagnostics

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.jalvazo.platform.sky.model.JalvaZoDevice
import com.jalvazo.platform.sky.model.toDtoNetworkDevice
import app.di5.SensorDeviceFactory
import app.diagnostics2.DiagnosticDevice
import app.diagnostics2.MailEntity
import android.net.Uri
import app.diagnostics.DiagnosticsExporter2
import app.diagnostics.DiagnosticsRepository
import app.lifecycle2.EventChannel
import app.lifecycle2.NavigationFlow
import app.lifecycle2.launchWithLifecycle
import kotlinx.coroutines.Job
import app.preferences.AppPreferences
import app.device.repository.DeviceListRepository

class SubmitDiagnosticViewModel(
    private val appPreferences: AppPreferences,
    deviceListRepo: DeviceListRepository,
    private val deviceRepoProvider: SensorDeviceFactory,
    private val diagnosticInfoProvider: DiagnosticsRepository,
    private val diagnosticInfoStorage: DiagnosticsExporter2
) : ViewModel() {
    private val devicesSubject = EventChannel<List<DiagnosticDevice>>()
    private val selectedDeviceSubject = EventChannel<DiagnosticDevice>()
    private val emailRequests = EventChannel<MailEntity>()

    /**
     * Full device list, read by onSubmitDevice to map a selected entry back to its full device.
     */
    private val deviceList = deviceListRepo.observeDevices()
    /**
     * Owned, supported devices. refreshDevices reads only the current value and sends an empty
     * list while it is null.
     */
    val supportedDevices = deviceList.map(SupportedDeviceFilter)
    private val loadingState = MutableLiveData<Boolean>()

    /**
     * Converts the device to its network form so a sensor device can fetch its logs remotely.
     */
    private suspend fun sendDeviceDiagnostics(device: JalvaZoDevice) {
        val fullDevice = device.toDtoNetworkDevice()
        val sensorDevice = deviceRepoProvider.createSensorDevice(fullDevice)
        try {
            // A failed result gives null, and the submission still goes ahead without raw logs.
            val logs = sensorDevice.fetchDeviceInfoRemote().getOrNull() as ByteArray?
            submitDiagnostics(device, logs)
        } catch(e: Exception) {
            // Submit without the device logs when they cannot be fetched or submitted
            submitDiagnostics(device, null)
        }
    }

    /**
     * A null list or an id with no match yields null.
     */
    private fun findJalvaZoDevice(device: DiagnosticDevice, devices: List<JalvaZoDevice>?): JalvaZoDevice? {
        return devices?.firstOrNull { it.id == device.id }
    }

    private fun sendEmail(
        recipient: String = JALVAZO_SUPPORT_EMAIL_ADDRESS,
        recipientName: String = JALVAZO_SUPPORT_EMAIL_NAME,
        files: List<Uri> = emptyList()
    ) {
        emailRequests.send(MailEntity(
            email = recipient,
            subject = recipientName,
            attachments = files))
    }

    /**
     * Called with no arguments, this sends app-level diagnostics only.
     */
    private suspend fun submitDiagnostics(device: JalvaZoDevice? = null, rawDeviceLogs: ByteArray? = null) {
        // App logs go in only when the log sharing preference is on, whether or not raw device
        // logs exist.
        val deviceLogs = if(appPreferences.isLogSharingEnabled) diagnosticInfoProvider.fetchDeviceInfo() else null
        val diagnosticsBundle = DiagnosticsExporter2.DiagnosticsBundle(
            diagnosticInfoProvider.getAppInfo(),
            device?.let {
                // Extra device info is fetched only when a device is given. Otherwise this slot
                // stays null.
                diagnosticInfoProvider.fetchJalvaZoDevice(device.toDtoNetworkDevice())
            },
            device,
            rawDeviceLogs,
            deviceLogs)

        // The URIs returned by the exporter become the mail attachments, and the default support
        // address and name fill the rest.
        val files = submitBundle(diagnosticsBundle)
        sendEmail(files = files)
    }

    private suspend fun submitBundle(bundle: DiagnosticsExporter2.DiagnosticsBundle): List<Uri> {
        return diagnosticInfoStorage.submit(bundle)
    }

    fun getEmailRequestsFlow(): NavigationFlow<MailEntity> = emailRequests
    fun getSelectedDeviceFlow(): NavigationFlow<DiagnosticDevice> = selectedDeviceSubject
    fun getDevicesFlow(): NavigationFlow<List<DiagnosticDevice>> = devicesSubject

    fun getLoading(): LiveData<Boolean> = loadingState

    // The view is gone: no progress is left showing when it comes back.
    fun cleanUp() {
        loadingState.value = false
    }

    fun selectDevice(device: DiagnosticDevice) {
        selectedDeviceSubject.send(device)
    }

    fun onSubmitDevice(device: DiagnosticDevice) {
        viewModelScope.launchWithLifecycle(loadingState) {
            // If the list has no value yet or no id matches, the coroutine ends without sending
            // anything.
            val device2 = this@SubmitDiagnosticViewModel.findJalvaZoDevice(device, deviceList.value)
            if (device2 != null) {
                // The online flag comes from the diagnostic entry. Offline devices submit without
                // raw logs.
                if(device.isOnline) {
                    sendDeviceDiagnostics(device2)
                } else submitDiagnostics(device2)
            }
        }
    }

    /**
     * Submits app diagnostics with no device and, unlike onSubmitDevice, passes no loading state.
     */
    fun submitAppDiagnostics(): Job = viewModelScope.launchWithLifecycle {
        submitDiagnostics()
    }
    fun refreshDevices() {
        devicesSubject.send(supportedDevices.value ?: emptyList())
    }
    fun submitAppLogs(): Job = viewModelScope.launchWithLifecycle {
        submitDiagnostics()
    }

    companion object {
        private const val JALVAZO_SUPPORT_EMAIL_ADDRESS = "support@vendor.example"
        private const val JALVAZO_SUPPORT_EMAIL_NAME = "Vendor Support"
    }
}
