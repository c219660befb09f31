/*
 * Drives the troubleshooting screen for one device looked up by id, turning clicks on each step
 * into SetupEvent values sent on an event channel. Primary clicks send a fixed event or start
 * device setup for the current product. For NEED_MORE_HELP, a primary click gathers and exports
 * diagnostics and then sends a support mail event, passing the isLoading holder to
 * launchWithLifecycle. Secondary clicks pick a help URL from a product store built for the
 * device's product and send it as a browser link. Both click paths read the device LiveData's
 * current value, so they fall back or do nothing when it is empty.
 */
package com.jalvazo.platform.sky.ui.devices.troubleshooting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.jalvazo.platform.sky.model.JalvaZoDevice
import com.jalvazo.platform.sky.model.device.Product
import com.jalvazo.platform.sky.model.toDtoNetworkDevice
import app.diagnostics.DiagnosticsExporter2
import app.diagnostics.DiagnosticsRepository
import app.lifecycle2.EventChannel
import app.lifecycle2.NavigationFlow as EventSource
import app.lifecycle2.launchWithLifecycle
import app.di5.ProductStoreFactory
import app.device.repository.DeviceListRepository
import app.troubleshooting.DeviceMapper
import app.diagnostics2.MailEntity
import app.troubleshooting.StepListener
import app.troubleshooting.TroubleshootingStep

class TroubleshootingViewModel(
    deviceId: String,
    deviceListRepo: DeviceListRepository,
    private val diagnosticInfoProvider: DiagnosticsRepository,
    private val diagnosticInfoStorage: DiagnosticsExporter2,
    private val supportRepoProvider: ProductStoreFactory
): ViewModel(), StepListener {

    /**
     * The !! makes construction fail at once if the repository returns null for this id.
     */
    private val device = deviceListRepo.observeDevice(deviceId)!!

    /**
     * The mapper runs only while deviceInfo is observed and the device has a value.
     */
    val deviceInfo = device.map { DeviceMapper.toTroubleshootingDevice(it) }

    private val mutableActionEvents = EventChannel<SetupEvent>()
    val actionEvents: EventSource<SetupEvent>
        get() = mutableActionEvents

    private val mutableIsLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean>
        get() = mutableIsLoading

    /**
     * Steps in order: fetch app info, fetch device status using the DTO form of the device, export
     * the combined bundle through submit, then attach the export result to the mail. Each
     * repository call may suspend.
     */
    private suspend fun collectDiagnostics(device: JalvaZoDevice): MailEntity {
        val apps = diagnosticInfoProvider.getAppInfo()
        val deviceDto = device.toDtoNetworkDevice()
        val status = diagnosticInfoProvider.fetchJalvaZoDevice(deviceDto)

        val content = DiagnosticsExporter2.DiagnosticsBundle(apps, status, device, null, null)

        val file = diagnosticInfoStorage.submit(content)

        return MailEntity(
            email = "support@vendor.example",
            subject = "Vendor Support",
            attachments = file
        )
    }

    private fun showDiagnostics() {
        // Reads the device value once, before launching. If the LiveData has no value yet, the
        // help request is dropped without any event or loading state.
        val device = device.value ?: return
        viewModelScope.launchWithLifecycle(mutableIsLoading) {
            val bundle = collectDiagnostics(device)
            mutableActionEvents.send(SetupEvent.Support(bundle))
        }
    }

    override fun onPrimaryClick(step: TroubleshootingStep) {
        when (step) {
            TroubleshootingStep.CHECK_CONNECTED_TO_SAME_WIFI -> mutableActionEvents.send(SetupEvent.Feedback.INSTANCE)
            TroubleshootingStep.CHECK_DEVICE_WAS_RESET -> mutableActionEvents.send(SetupEvent.Continue.INSTANCE)
            TroubleshootingStep.CHECK_DEVICE_WAS_DISCONNECTED_FROM_WI_FI -> {
                // Falls back to TIME when no device value is present, so setup still opens with a
                // product.
                val product = device.value?.product ?: Product.TIME.INSTANCE
                mutableActionEvents.send(SetupEvent.DeviceSetup(product))
            }
            TroubleshootingStep.NEED_MORE_HELP -> showDiagnostics()
            else -> {}
        }
    }

    override fun onSecondaryClick(step: TroubleshootingStep) {
        // Example: CHECK_DEVICE_WAS_RESET on a SKY device sends the SKY store's resetUrl. Any
        // unlisted step, NEED_MORE_HELP included, gets helpUrl. If the device has no value, the
        // elvis return sends nothing.
        val link = device.value?.product?.let { product ->
            val productStore = supportRepoProvider.createProductStore(product)
            when (step) {
                TroubleshootingStep.CHECK_CONNECTED_TO_SAME_WIFI -> productStore.checkWifiUrl
                TroubleshootingStep.CHECK_DEVICE_WAS_RESET -> productStore.resetUrl
                TroubleshootingStep.CHECK_DEVICE_WAS_DISCONNECTED_FROM_WI_FI -> productStore.wifiReconnectUrl
                else -> productStore.helpUrl
            }
        } ?: return

        mutableActionEvents.send(SetupEvent.ExternalBrowserLink(link))
    }

    /**
     * Like the contact support Factory, it ignores modelClass and builds the model for this device
     * id through the assisted factory.
     */
    class Factory (
        private val assistedFactory: AssistedFactory,
        private val deviceId: String
    ): ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return assistedFactory.create(deviceId) as T
        }
    }

    interface AssistedFactory {
        fun create(deviceId: String): TroubleshootingViewModel
    }

    companion object
}
