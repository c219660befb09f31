package firmwareupgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalvazo.platform.sky.model.JalvaZoDevice
import com.jalvazo.platform.sky.model.device.DeviceBootMode
import com.jalvazo.platform.sky.services.device_discovery.DeviceDiscoveryService

/**
 * The devices the discovery service reports that booted in recovery mode, kept by id; the
 * firmware choose-device screen lists them. Callbacks arrive on the main thread.
 */
class ChooseDeviceViewModel : ViewModel(), DeviceDiscoveryService.DeviceListener {
    private val devices = LinkedHashMap<String, JalvaZoDevice>()
    private val mutableDevices = MutableLiveData<Collection<JalvaZoDevice>>(emptyList())
    val devicesInRecovery: LiveData<Collection<JalvaZoDevice>> = mutableDevices

    override fun onDeviceFound(device: JalvaZoDevice) = onDeviceUpdated(device)

    override fun onDeviceUpdated(device: JalvaZoDevice) {
        // A device that leaves recovery mode leaves the list.
        if (device.deviceMode == DeviceBootMode.Recovery.name) devices[device.id] = device else devices.remove(device.id)
        mutableDevices.value = devices.values.toList()
    }

    override fun onDeviceLost(device: JalvaZoDevice) {
        devices.remove(device.id)
        mutableDevices.value = devices.values.toList()
    }
}
