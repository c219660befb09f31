/*
 * Turns a device status reply found on the local network into an mDNS device record for discovery.
 * It fills in the boot mode, the access mode and an address default. It also asks the firmware
 * repository whether the device's product and software version need an upgrade.
 */
package device.discovery;

import app.discovery.Device;

import app.discovery.LocalNetworkDiscovery;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.DeviceStatus;
import com.jalvazo.platform.sky.model.MdnsJalvaZoDevice;
import com.jalvazo.platform.sky.model.Version;
import com.jalvazo.platform.sky.model.device.DeviceAccessMode;
import com.jalvazo.platform.sky.model.device.DeviceBootMode;
import com.jalvazo.platform.sky.model.device.Product;

import app.firmware.FirmwareRepository;

public final class DeviceStatusMapper implements LocalNetworkDiscovery.DeviceParser {

    private final FirmwareRepository firmwareRepository;

    public DeviceStatusMapper(FirmwareRepository firmwareRepository) {
        Intrinsics.checkNotNullParameter(firmwareRepository, "firmwareRepository");
        this.firmwareRepository = firmwareRepository;
    }

    @Override
    public Device parse(Object entity, String ip) {
        // The entity must be a DeviceStatus; any other type fails the cast.
        return toMdnsDevice((DeviceStatus) entity, ip);
    }

    public MdnsJalvaZoDevice toMdnsDevice(DeviceStatus serviceInfo, String ip) {
        Intrinsics.checkNotNullParameter(serviceInfo, "serviceInfo");
        // Boot mode is Recovery only when the mode is exactly "recovery"; "normal", null or any
        // other value give Normal. A null ip becomes an empty string, and a shared device gets the
        // Shared access mode.
        MdnsJalvaZoDevice mdnsEntity = new MdnsJalvaZoDevice(
                serviceInfo.getDeviceId(),
                serviceInfo.getName(),
                serviceInfo.getDeviceModel(),
                serviceInfo.getHardwareVersion(),
                Intrinsics.areEqual(serviceInfo.getMode(), "normal") || !Intrinsics.areEqual(serviceInfo.getMode(), "recovery")
                        ? DeviceBootMode.Normal
                        : DeviceBootMode.Recovery,
                serviceInfo.getDeviceId(),
                serviceInfo.getSoftwareVersion(),
                this.firmwareRepository.isUpgradeRequired(
                        Product.Companion.fromProductCode(serviceInfo.getDeviceModel()),
                        new Version(serviceInfo.getSoftwareVersion())
                ),
                serviceInfo.isFirmwareUpgrading(),
                ip == null ? "" : ip,
                443,
                true,
                serviceInfo.isDeviceConfigured(),
                serviceInfo.isWifiConfigured(),
                serviceInfo.isInSyncWithCloud(),
                serviceInfo.isShapeRecognized(),
                serviceInfo.getWifiMode(),
                serviceInfo.isDeviceShared() ? DeviceAccessMode.Shared : DeviceAccessMode.Private,
                serviceInfo.getWifiSsid()
        );
        return mdnsEntity;
    }
}
