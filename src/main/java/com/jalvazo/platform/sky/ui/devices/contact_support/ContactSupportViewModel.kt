/*
 * Builds the support email for a locked device and reports why it failed. sendSupportEmail fetches
 * device info from a repository made once for the given device and posts the serial number in an
 * EmailParams event. isLoading stays true while the request runs. classifyError routes
 * JalvaZoException failures to supportEvent or errorEvent. productIcon and shapeRecognized are
 * derived from the device observed by id in the list repository. The nested Factory hands the
 * device to an AssistedFactory so ViewModelProvider can build the model.
 */
package com.jalvazo.platform.sky.ui.devices.contact_support

import com.jalvazo.platform.sky.R
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.jalvazo.platform.sky.data.common.ApplicationException
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.data.common.JalvaZoException
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.JalvaZoDevice
import com.jalvazo.platform.sky.model.device.Product
import app.lifecycle2.Event
import kotlinx.coroutines.launch
import app.di5.SensorDeviceFactory
import app.device.repository.DeviceListRepository
import app.device.repository.DeviceRepository2
import support.EmailParams
import support.SupportIcon

class ContactSupportViewModel(
    device: DtoNetworkDevice,
    deviceListRepo: DeviceListRepository,
    deviceRepoProvider: SensorDeviceFactory
) : ViewModel() {

    private val mutableEmailEvent = MutableLiveData<Event<EmailParams>>()
    val emailEvent: LiveData<Event<EmailParams>> = mutableEmailEvent

    /**
     * Typed Any; classifyError posts an Event wrapping the device's communication error here.
     */
    private val mutableSupportEvent = MutableLiveData<Any>()
    val supportEvent: LiveData<Any> = mutableSupportEvent

    /**
     * Typed Any; classifyError posts Event(Unit) here, so observers get no detail about the
     * application error.
     */
    private val mutableErrorEvent = MutableLiveData<Any>()
    val errorEvent: LiveData<Any> = mutableErrorEvent

    /**
     * Created once from the constructor's device, and reused by every sendSupportEmail call.
     */
    private val deviceRepository: DeviceRepository2 = deviceRepoProvider.createSensorDevice(device)
    /**
     * In this initializer, device still means the constructor parameter, so only its id is used.
     * Later code reaches the observed LiveData through this.device.
     */
    private val device: LiveData<JalvaZoDevice>
        = deviceListRepo.observeDevice(device.id)
    /**
     * Only SKY passes the shape URI; UNKNOWN and any other product reuse the TIME artwork.
     */
    val productIcon = this.device.map {
        when (it.product) {
            is Product.SKY -> SupportIcon(R.drawable.sky_without_face, it.shapeUri)
            is Product.TIME2 -> SupportIcon(R.drawable.time2_without_face)
            is Product.TIME -> SupportIcon(R.drawable.time_without_face)
            else -> SupportIcon(R.drawable.time_without_face)
        }
    }

    private val mutableIsLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = mutableIsLoading

    /**
     * Like productIcon, this map runs only while it has an active observer and the observed device
     * has emitted a value.
     */
    val shapeRecognized = this.device.map { it.isShapeRecognized }

    fun sendSupportEmail() {
        // The flag is cleared in finally, so it resets after success, after a caught
        // JalvaZoException, and when any other exception leaves the coroutine.
        mutableIsLoading.value = true
        viewModelScope.launch {
            try {
                // Passes useCache = false on every call. The safe calls let a null info, or a null
                // nested info, through as a null serialNumber instead of throwing.
                val info = deviceRepository.fetchDeviceInfo(useCache = false)
                val serialNumber = info?.info?.deviceSN

                val deviceInfo = "My device serial number is $serialNumber"
                val newEmail = EmailParams(
                    to = "support@vendor.example",
                    subject = "My device is locked",
                    body = deviceInfo
                )
                // Setting value directly is allowed after the suspending fetch because
                // viewModelScope launches on the main dispatcher.
                mutableEmailEvent.value = Event(newEmail)
            } catch (e: JalvaZoException) {
                // Only JalvaZoException is caught here. Any other exception propagates out of the
                // launched coroutine.
                classifyError(e)
            } finally {
                mutableIsLoading.value = false
            }
        }
    }

    /**
     * An exception that is neither DeviceCommunicationException nor ApplicationException matches
     * no branch and posts nothing.
     */
    private fun classifyError(e: JalvaZoException) {
        // The observers show an unreachable device's error, and the plain error dialog for an app error
        when (e) {
            is DeviceCommunicationException -> mutableSupportEvent.value = Event(e.communicationError)
            is ApplicationException -> mutableErrorEvent.value = Event(Unit)
        }
    }

    /**
     * Ignores modelClass and always returns the instance built by the assisted factory for this
     * device. The unchecked cast hands it back as whatever T the caller asked for.
     */
    class Factory (
        private val assistedFactory: AssistedFactory,
        private val device: DtoNetworkDevice
    ): ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return assistedFactory.create(device) as T
        }
    }

    interface AssistedFactory {
        fun create(device: DtoNetworkDevice): ContactSupportViewModel
    }

    companion object
}
