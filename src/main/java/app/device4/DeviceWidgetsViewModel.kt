package app.device4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.device.repository.DeviceRepository2
import app.integration.setup.IntegrationRepository
import app.lifecycle2.Event
import com.jalvazo.platform.model.device.DeviceInfo
import com.jalvazo.platform.model.device.DeviceInfoBluetooth
import com.jalvazo.platform.model.notifications.NotificationsConfig
import com.jalvazo.platform.sky.data.common.CommunicationException
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.model.JalvaZoDevice
import com.jalvazo.platform.sky.model.device.DeviceMode

class DeviceWidgetsViewModel(
    private val deviceRepository: DeviceRepository2,
    private val integrationRepository: IntegrationRepository
) {
    private val errorEventMutableLiveData = MutableLiveData<Event<CommunicationException>>()

    suspend fun invokeCoroutine(liveData: MutableLiveData<Any>) {
        try {
            val deviceInfo = deviceRepository.getDeviceInfo()
            liveData.postValue(deviceInfo)
        } catch (e: DeviceCommunicationException) {
            // setValue must run on the main thread, unlike the postValue above, so this method
            // must be called from it. Only DeviceCommunicationException is caught; others
            // propagate.
            errorEventMutableLiveData.setValue(Event(e.communicationError))
        }
    }

    suspend fun invokeLoadDeviceCoroutine(liveData: MutableLiveData<List<Any>?>) {
        // setValue requires the main thread.
        liveData.setValue(integrationRepository.getIntegrations())
    }

    // True when either the stats or the crash agreement has a confirmed version that differs from the current one
    object PrivacyChangeChecker : (DeviceInfo?) -> Boolean
    {
        override fun invoke(p1: DeviceInfo?): Boolean {
            val statsAgreement = p1?.privacy?.statsAgreement
            val crashAgreement = p1?.privacy?.crashAgreement
            // A null DeviceInfo or missing agreement makes both sides null, which compare equal,
            // so that agreement counts as unchanged.
            return statsAgreement?.confirmedVersion != statsAgreement?.currentVersion ||
                crashAgreement?.confirmedVersion != crashAgreement?.currentVersion
        }
    }

    object IsOwnDeviceFilter : (JalvaZoDevice) -> Boolean {
        override fun invoke(p1: JalvaZoDevice) = p1.isMyDevice
    }

    object BluetoothActiveCheck : (DeviceInfoBluetooth?) -> Boolean {
        /**
         * A null Bluetooth state counts as inactive.
         */
        override fun invoke(p1: DeviceInfoBluetooth?) = p1?.isActive == true
    }

    object AnyFlagCombiner : suspend (Boolean, Boolean, Boolean) -> Boolean {
        override suspend fun invoke(p1: Boolean, p2: Boolean, p3: Boolean): Boolean {
            return p1 || p2 || p3
        }
    }

    object DeviceModeMapper : (DeviceInfo?) -> DeviceMode {
        override fun invoke(p1: DeviceInfo?): DeviceMode {
            val mode = p1?.info?.mode
            return when (mode) {
                "manual" -> DeviceMode.Manual
                "schedule" -> DeviceMode.Schedule
                "auto" -> DeviceMode.Auto
                "kiosk" -> DeviceMode.Kiosk
                "screen_saver" -> DeviceMode.ScreenSaver
                else -> DeviceMode.Unknown(p1?.info?.mode ?: "")
            }
        }
    }

    object AgreementFlagUpdaterAlt
    {
        fun create(
            targetLiveData: MediatorLiveData<Boolean>,
            sourceLiveData: LiveData<Boolean>,
            otherLiveData: LiveData<Boolean>
        ) : (Boolean?) -> Unit {
            // The argument is ignored and both sources are reread, so one listener can observe
            // either source. A null value counts as false.
            return { _ ->
                val isSource = sourceLiveData.value == true
                val isOther = otherLiveData.value == true
                targetLiveData.setValue(isSource && isOther)
            }
        }
    }

    object NotificationFilterCheck : (NotificationsConfig) -> Boolean {
        override fun invoke(p1: NotificationsConfig): Boolean {
            return p1.isFilteringSupported
        }
    }

    object IsMyDeviceFilter : (JalvaZoDevice) -> Boolean {
        override fun invoke(p1: JalvaZoDevice): Boolean {
            return p1.isMyDevice
        }
    }

    object AgreementFlagUpdater
    {
        fun create(
            targetLiveData: MediatorLiveData<Boolean>,
            sourceLiveData1: LiveData<Boolean>,
            sourceLiveData2: LiveData<Boolean>
        ) : (Boolean?) -> Unit {
            // The argument is ignored and both sources are reread, so one listener can observe
            // either source. The target is true only when both are true.
            return { _ ->
                val isSource1 = sourceLiveData1.value == true
                val isSource2 = sourceLiveData2.value == true
                targetLiveData.setValue(isSource1 && isSource2)
            }
        }
    }

    object DeviceNameExtractor : (DeviceInfo?) -> String? {
        override fun invoke(p1: DeviceInfo?): String? {
            return p1?.info?.deviceName
        }
    }
}
