/*
 * Converts between the stored JalvaZoDeviceEntity and the platform JalvaZoDevice in both
 * directions. toDevice parses and unwraps the stored fields. toEntity flattens the device's
 * objects back into strings and enums, so a round trip can change values whose defaults or
 * mappings are applied here.
 */
package app.device.dao;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.JalvaZoDevice;
import com.jalvazo.platform.sky.model.Version;
import com.jalvazo.platform.sky.model.device.DeviceBootMode;
import com.jalvazo.platform.sky.model.device.Product;

import java.util.Locale;

public abstract class JalvaZoDeviceMapperKt {
  /**
   * Maps the model code to a Product through Product.Companion.fromProductCode and hands the
   * master key over as its plain string.
   */
  public static final JalvaZoDevice toDevice(JalvaZoDeviceEntity entity) {
    Version version = null;
    // A null softwareVersion skips parsing, so version stays null just as it does after a failed
    // parse.
    if (entity.getSoftwareVersion() != null) {
      try {
        version = new Version(entity.getSoftwareVersion());
      } catch (IllegalArgumentException e) {
        // an unparsable version is left unset
      }
    }
    // A null shapeRecognized or isMine becomes false. The info slot (the null argument) stays
    // empty.
    JalvaZoDevice device = new JalvaZoDevice(entity.getDeviceId(), entity.getCloudId(), entity.getName(), entity.isConfigured(), entity.isWifiConfigured(), entity.getShapeRecognized() != null ? entity.getShapeRecognized() : false, entity.isInSyncWithCloud(), entity.getDeviceAccess(), Product.Companion.fromProductCode(entity.getModel()), entity.isOnline(), entity.getPanelsCount(), entity.getLayoutImagePath(), entity.isFirmwareUpgradeRequired(), entity.isFirmwareUpgrading(), entity.getIp(), entity.getMasterKey() != null ? entity.getMasterKey().getValue() : null, null, entity.getSsid(), entity.getWifiAccess(), entity.getBrightness(), entity.isScreenOn(), entity.getDeviceMode(), entity.getHardwareRevision(), version, entity.getInSync(), entity.isMine() != null ? entity.isMine() : false, entity.isCounterfeit());
    // The returned device has no info attached; JalvaZoDeviceWithInfoMapperKt sets it afterwards.
    return device;
  }

  public static final JalvaZoDeviceEntity toEntity(JalvaZoDevice device) {
    // Locale.ROOT keeps lower-casing independent of the default locale, so for example "RECOVERY"
    // always becomes "recovery".
    String bootModeName = device.getDeviceMode() != null ? device.getDeviceMode().toLowerCase(Locale.ROOT) : null;
    // Only "recovery" selects DeviceBootMode.Recovery; "normal", any other text and null all give
    // Normal. A null firmwareUpgradeRequired becomes false. The value 8388608 is mask bit
    // 0x800000, so the false passed for isDeviceShared is replaced by true.
    JalvaZoDeviceEntity entity = new JalvaZoDeviceEntity(device.getId(), device.getCloudId(), device.getDeviceName(), device.isOnline(), device.getSsid(), device.isConfigured(), device.isWifiConfigured(), device.isInSyncWithCloud(), device.isShapeRecognized(), device.getSoftwareVersion() instanceof Version ? device.getSoftwareVersion().toString() : null, device.isFirmwareUpgradeRequired() != null ? device.isFirmwareUpgradeRequired() : false, device.isFirmwareUpgradeInProgress(), Intrinsics.areEqual(bootModeName, "normal") ? DeviceBootMode.Normal : (Intrinsics.areEqual(bootModeName, "recovery") ? DeviceBootMode.Recovery : DeviceBootMode.Normal), device.getAccessMode(), device.getProduct().getCode(), device.getHardwareRevision(), device.getWifiMode(), device.getIp(), device.getMasterKey() instanceof String ? new MasterKey(device.getMasterKey()) : null, device.getShapeUri(), device.getPanelsCount(), device.getBrightness(), device.isOn(), false, device.getDeviceMode(), device.getInSync(), device.isMine(), device.isCounterfeit(), 8388608, null);
    return entity;
  }
}
