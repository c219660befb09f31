/*
 * Holds one device's stored state as a value object with 28 fields. The first constructor copies
 * each argument into its field. The second takes a bit mask that replaces chosen arguments with
 * defaults, then delegates to the first. equals, hashCode and toString each cover all 28 fields in
 * declaration order, so two entities are equal only when every field matches.
 * JalvaZoDeviceMapperKt converts this entity to and from the platform JalvaZoDevice model.
 */
package app.device.dao;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.jalvazo.platform.sky.model.device.DeviceAccessMode;
import com.jalvazo.platform.sky.model.device.DeviceBootMode;
import com.jalvazo.platform.sky.model.device.WifiAccessMode;

/**
 * Instances come only from the two constructors. Every field has a getter and there are no
 * setters.
 */
public final class JalvaZoDeviceEntity {
  private final String deviceId;
  private final String cloudId;
  private final String name;
  /**
   * online and ssid are not final, but no method in this class reassigns them, so they keep their
   * constructor values.
   */
  private boolean online;
  private String ssid;
  private final boolean configured;
  private final boolean wifiConfigured;
  private final boolean inSyncWithCloud;
  /**
   * Boxed, so it may hold null; toDevice turns a null here into false, and the device model cannot
   * tell null from false.
   */
  private final Boolean shapeRecognized;
  /**
   * Kept as text; toDevice parses it into a Version and leaves the version unset when parsing
   * throws IllegalArgumentException.
   */
  private final String softwareVersion;
  private final boolean firmwareUpgradeRequired;
  private final boolean firmwareUpgradeInProgress;
  /**
   * toEntity derives this from the lower-cased deviceMode string, while the deviceMode field below
   * keeps that string unchanged.
   */
  private final DeviceBootMode mode;
  private final DeviceAccessMode deviceAccess;
  private final String model;
  private final String hardwareRevision;
  private final WifiAccessMode wifiAccess;
  private final String ip;
  /**
   * toDevice unwraps this to its string with getValue, and toEntity wraps the device key only when
   * it is a String.
   */
  private final MasterKey masterKey;
  private final String layoutImagePath;
  private final Integer panelsCount;
  private final Integer brightness;
  private final Boolean screenOn;
  /**
   * The default-arguments constructor sets this to true when bit 0x800000 is set; toEntity passes
   * that bit, so its entities always have true here.
   */
  private final boolean deviceShared;
  private final String deviceMode;
  private final Boolean inSync;
  /**
   * Boxed and nullable; toDevice maps null to false.
   */
  private final Boolean mine;
  private final boolean counterfeit;

  /**
   * Stores each argument unchanged, with no validation. Arguments named with an "is" prefix land
   * in fields without it, and panelCount lands in panelsCount. hashCode dereferences deviceId,
   * name, mode, deviceAccess, model, wifiAccess and ip without null checks, so callers must pass
   * non-null values for those.
   */
  public JalvaZoDeviceEntity(String deviceId, String cloudId,
                              String name, boolean isOnline, String ssid,
                              boolean isConfigured, boolean isWifiConfigured,
                              boolean isInSyncWithCloud, Boolean isShapeRecognized,
                              String softwareVersion, boolean isFirmwareUpgradeRequired,
                              boolean isFirmwareUpgrading, DeviceBootMode mode,
                              DeviceAccessMode deviceAccess, String model,
                              String hardwareRevision, WifiAccessMode wifiAccess,
                              String ip, MasterKey masterKey,
                              String layoutImagePath, Integer panelCount,
                              Integer brightness, Boolean isScreenOn,
                              boolean isDeviceShared, String deviceMode,
                              Boolean inSync, Boolean isMine,
                              boolean isCounterfeit) {
    super();
    this.deviceId = deviceId;
    this.cloudId = cloudId;
    this.name = name;
    this.online = isOnline;
    this.ssid = ssid;
    this.configured = isConfigured;
    this.wifiConfigured = isWifiConfigured;
    this.inSyncWithCloud = isInSyncWithCloud;
    this.shapeRecognized = isShapeRecognized;
    this.softwareVersion = softwareVersion;
    this.firmwareUpgradeRequired = isFirmwareUpgradeRequired;
    this.firmwareUpgradeInProgress = isFirmwareUpgrading;
    this.mode = mode;
    this.deviceAccess = deviceAccess;
    this.model = model;
    this.hardwareRevision = hardwareRevision;
    this.wifiAccess = wifiAccess;
    this.ip = ip;
    this.masterKey = masterKey;
    this.layoutImagePath = layoutImagePath;
    this.panelsCount = panelCount;
    this.brightness = brightness;
    this.screenOn = isScreenOn;
    this.deviceShared = isDeviceShared;
    this.deviceMode = deviceMode;
    this.inSync = inSync;
    this.mine = isMine;
    this.counterfeit = isCounterfeit;
  }

  public final Boolean getShapeRecognized() {
    return shapeRecognized;
  }

  public final boolean isWifiConfigured() {
    return wifiConfigured;
  }

  public final Integer getBrightness() {
    return brightness;
  }

  public final String getCloudId() {
    return cloudId;
  }

  public final DeviceAccessMode getDeviceAccess() {
    return deviceAccess;
  }

  public final String getDeviceId() {
    return deviceId;
  }

  public final String getDeviceMode() {
    return deviceMode;
  }

  @Override
  public boolean equals(Object other) {
    // Compares fields one by one in declaration order and returns false at the first mismatch.
    // Primitive booleans are compared with !=, and object fields go through Intrinsics.areEqual.
    if (this == other) {
      return true;
    } else if (!(other instanceof JalvaZoDeviceEntity)) {
      return false;
    } else {
      JalvaZoDeviceEntity that = (JalvaZoDeviceEntity)other;
      // Intrinsics.areEqual is null-safe: two nulls are equal, and otherwise it delegates to the
      // first value's equals.
      if (!Intrinsics.areEqual(this.deviceId, that.deviceId)) {
        return false;
      } else if (!Intrinsics.areEqual(this.cloudId, that.cloudId)) {
        return false;
      } else if (!Intrinsics.areEqual(this.name, that.name)) {
        return false;
      } else if (this.online != that.online) {
        return false;
      } else if (!Intrinsics.areEqual(this.ssid, that.ssid)) {
        return false;
      } else if (this.configured != that.configured) {
        return false;
      } else if (this.wifiConfigured != that.wifiConfigured) {
        return false;
      } else if (this.inSyncWithCloud != that.inSyncWithCloud) {
        return false;
      } else if (!Intrinsics.areEqual(this.shapeRecognized, that.shapeRecognized)) {
        return false;
      } else if (!Intrinsics.areEqual(this.softwareVersion, that.softwareVersion)) {
        return false;
      } else if (this.firmwareUpgradeRequired != that.firmwareUpgradeRequired) {
        return false;
      } else if (this.firmwareUpgradeInProgress != that.firmwareUpgradeInProgress) {
        return false;
      } else if (this.mode != that.mode) {
        return false;
      } else if (this.deviceAccess != that.deviceAccess) {
        return false;
      } else if (!Intrinsics.areEqual(this.model, that.model)) {
        return false;
      } else if (!Intrinsics.areEqual(this.hardwareRevision, that.hardwareRevision)) {
        return false;
      } else if (this.wifiAccess != that.wifiAccess) {
        return false;
      } else if (!Intrinsics.areEqual(this.ip, that.ip)) {
        return false;
      } else if (!Intrinsics.areEqual(this.masterKey, that.masterKey)) {
        return false;
      } else if (!Intrinsics.areEqual(this.layoutImagePath, that.layoutImagePath)) {
        return false;
      } else if (!Intrinsics.areEqual(this.panelsCount, that.panelsCount)) {
        return false;
      } else if (!Intrinsics.areEqual(this.brightness, that.brightness)) {
        return false;
      } else if (!Intrinsics.areEqual(this.screenOn, that.screenOn)) {
        return false;
      } else if (this.deviceShared != that.deviceShared) {
        return false;
      } else if (!Intrinsics.areEqual(this.deviceMode, that.deviceMode)) {
        return false;
      } else if (!Intrinsics.areEqual(this.inSync, that.inSync)) {
        return false;
      } else if (!Intrinsics.areEqual(this.mine, that.mine)) {
        return false;
      } else {
        // Reached only when all 27 earlier fields match, so the last field decides the result.
        return this.counterfeit == that.counterfeit;
      }
    }
  }

  public final String getHardwareRevision() {
    return hardwareRevision;
  }

  public final Boolean getInSync() {
    return inSync;
  }

  public final String getIp() {
    return ip;
  }

  @Override
  public int hashCode() {
    // Folds the same 28 fields as equals into the usual multiply-by-31 hash, keeping it consistent
    // with equals.
    int result = this.deviceId.hashCode();
    result = result * 31 + (this.cloudId != null ? this.cloudId.hashCode() : 0);
    result = result * 31 + this.name.hashCode();
    // Booleans add 1 or 0. For example, if deviceId hashes to 5, a null cloudId and a name hashing
    // to 2, the first steps give 5, then 155, then 4807, then 149018 when online is true.
    result = result * 31 + (this.online ? 1 : 0);
    result = result * 31 + (this.ssid != null ? this.ssid.hashCode() : 0);
    result = result * 31 + (this.configured ? 1 : 0);
    result = result * 31 + (this.wifiConfigured ? 1 : 0);
    result = result * 31 + (this.inSyncWithCloud ? 1 : 0);
    result = result * 31 + (this.shapeRecognized != null ? this.shapeRecognized.hashCode() : 0);
    result = result * 31 + (this.softwareVersion != null ? this.softwareVersion.hashCode() : 0);
    result = result * 31 + (this.firmwareUpgradeRequired ? 1 : 0);
    result = result * 31 + (this.firmwareUpgradeInProgress ? 1 : 0);
    // Enum hash codes are identity-based, so the result can differ between JVM runs and is only
    // useful within one run.
    result = result * 31 + this.mode.hashCode();
    result = result * 31 + this.deviceAccess.hashCode();
    result = result * 31 + this.model.hashCode();
    result = result * 31 + (this.hardwareRevision != null ? this.hardwareRevision.hashCode() : 0);
    result = result * 31 + this.wifiAccess.hashCode();
    result = result * 31 + this.ip.hashCode();
    // Uses MasterKey.hashCode, which is its value's string hash, matching how MasterKey.equals
    // compares values.
    result = result * 31 + (this.masterKey != null ? this.masterKey.hashCode() : 0);
    result = result * 31 + (this.layoutImagePath != null ? this.layoutImagePath.hashCode() : 0);
    result = result * 31 + (this.panelsCount != null ? this.panelsCount.hashCode() : 0);
    result = result * 31 + (this.brightness != null ? this.brightness.hashCode() : 0);
    result = result * 31 + (this.screenOn != null ? this.screenOn.hashCode() : 0);
    result = result * 31 + (this.deviceShared ? 1 : 0);
    result = result * 31 + (this.deviceMode != null ? this.deviceMode.hashCode() : 0);
    result = result * 31 + (this.inSync != null ? this.inSync.hashCode() : 0);
    result = result * 31 + (this.mine != null ? this.mine.hashCode() : 0);
    result = result * 31 + (this.counterfeit ? 1 : 0);
    return result;
  }

  public final String getLayoutImagePath() {
    return layoutImagePath;
  }

  public final MasterKey getMasterKey() {
    return masterKey;
  }

  public final DeviceBootMode getMode() {
    return mode;
  }

  public final String getModel() {
    return model;
  }

  public final String getName() {
    return name;
  }

  public final Integer getPanelsCount() {
    return panelsCount;
  }

  public final String getSoftwareVersion() {
    return softwareVersion;
  }

  public final String getSsid() {
    return ssid;
  }

  public final WifiAccessMode getWifiAccess() {
    return wifiAccess;
  }

  public final boolean isConfigured() {
    return configured;
  }

  public final boolean isCounterfeit() {
    return counterfeit;
  }

  public final boolean isDeviceShared() {
    return deviceShared;
  }

  public final boolean isFirmwareUpgradeRequired() {
    return firmwareUpgradeRequired;
  }

  /**
   * Exposes the firmwareUpgradeInProgress field under the constructor's parameter name.
   */
  public final boolean isFirmwareUpgrading() {
    return firmwareUpgradeInProgress;
  }

  public final boolean isInSyncWithCloud() {
    return inSyncWithCloud;
  }

  /**
   * May return null; callers that need a plain boolean must handle that, as toDevice does.
   */
  public final Boolean isMine() {
    return mine;
  }

  public final boolean isOnline() {
    return online;
  }

  public final Boolean isScreenOn() {
    return screenOn;
  }

  @Override
  public String toString() {
    // Labels use the constructor parameter names (isOnline, isMine and so on), not the field
    // names. Each nested object is printed through its own toString, so masterKey appears as its
    // raw value.
    return "JalvaZoDeviceEntity(deviceId="
        + this.deviceId
        + ", cloudId="
        + this.cloudId
        + ", name="
        + this.name
        + ", isOnline="
        + this.online
        + ", ssid="
        + this.ssid
        + ", isConfigured="
        + this.configured
        + ", isWifiConfigured="
        + this.wifiConfigured
        + ", isInSyncWithCloud="
        + this.inSyncWithCloud
        + ", isShapeRecognized="
        + this.shapeRecognized
        + ", softwareVersion="
        + this.softwareVersion
        + ", isFirmwareUpgradeRequired="
        + this.firmwareUpgradeRequired
        + ", isFirmwareUpgrading="
        + this.firmwareUpgradeInProgress
        + ", mode="
        + this.mode
        + ", deviceAccess="
        + this.deviceAccess
        + ", model="
        + this.model
        + ", hardwareRevision="
        + this.hardwareRevision
        + ", wifiAccess="
        + this.wifiAccess
        + ", ip="
        + this.ip
        + ", masterKey="
        + this.masterKey
        + ", layoutImagePath="
        + this.layoutImagePath
        + ", panelsCount="
        + this.panelsCount
        + ", brightness="
        + this.brightness
        + ", isScreenOn="
        + this.screenOn
        + ", isDeviceShared="
        + this.deviceShared
        + ", deviceMode="
        + this.deviceMode
        + ", inSync="
        + this.inSync
        + ", isMine="
        + this.mine
        + ", isCounterfeit="
        + this.counterfeit
        + ")";
  }

  /**
   * Default-arguments constructor: each bit set in {@code defaults} replaces the matching
   * argument with its default value.
   */
  public JalvaZoDeviceEntity(String deviceId, String cloudId,
                              String name, boolean isOnline, String ssid,
                              boolean isConfigured, boolean isWifiConfigured,
                              boolean isInSyncWithCloud, Boolean isShapeRecognized,
                              String softwareVersion, boolean isFirmwareUpgradeRequired,
                              boolean isFirmwareUpgrading, DeviceBootMode mode,
                              DeviceAccessMode deviceAccess, String model,
                              String hardwareRevision, WifiAccessMode wifiAccess,
                              String ip, MasterKey masterKey,
                              String layoutImagePath, Integer panelCount,
                              Integer brightness, Boolean isScreenOn,
                              boolean isDeviceShared, String deviceMode,
                              Boolean inSync, Boolean isMine,
                              boolean isCounterfeit, int defaults,
                              DefaultConstructorMarker marker) {
    // Bit n of defaults stands for parameter n, counted from zero in declaration order. For
    // example, 0x2 is bit 1, which is cloudId, and 0x800000 is bit 23, which is isDeviceShared.
    // Only the eleven bits tested here have any effect. A set bit gives null, except
    // isDeviceShared, which defaults to true, and isCounterfeit, which defaults to false. The
    // marker argument is never read.
    this(deviceId, (defaults & 0x2) != 0 ? null : cloudId, name, isOnline,
        (defaults & 0x10) != 0 ? null : ssid, isConfigured, isWifiConfigured, isInSyncWithCloud,
        isShapeRecognized, softwareVersion, isFirmwareUpgradeRequired, isFirmwareUpgrading, mode,
        deviceAccess, model, hardwareRevision, wifiAccess, ip, masterKey,
        (defaults & 0x80000) != 0 ? null : layoutImagePath,
        (defaults & 0x100000) != 0 ? null : panelCount,
        (defaults & 0x200000) != 0 ? null : brightness,
        (defaults & 0x400000) != 0 ? null : isScreenOn,
        (defaults & 0x800000) != 0 ? true : isDeviceShared,
        (defaults & 0x1000000) != 0 ? null : deviceMode,
        (defaults & 0x2000000) != 0 ? null : inSync,
        (defaults & 0x4000000) != 0 ? null : isMine,
        (defaults & 0x8000000) != 0 ? false : isCounterfeit);
  }
}
