package cloud

import com.jalvazo.platform.sky.data.network.cloud.devices.CloudDeviceResource
import com.jalvazo.platform.sky.model.cloud.devices.CloudDevice
import com.jalvazo.platform.sky.model.cloud.devices.UserStatus
import com.jalvazo.platform.sky.model.device.Product

/** Maps a device of the cloud's device list to the app's CloudDevice. */
object CloudDeviceMapper {
    fun toCloudDevice(r: CloudDeviceResource): CloudDevice = CloudDevice(
        r.id, r.deviceId, r.name, r.serialNumber, Product.fromProductCode(r.model), r.platformCode,
        r.localAddress, r.isContrafact, r.ssid,
        // relation "owner" or "user"; anything else is Unknown
        UserStatus.values().firstOrNull { it.name.equals(r.userRelation, true) } ?: UserStatus.Unknown,
        r.masterKey
    )
}
