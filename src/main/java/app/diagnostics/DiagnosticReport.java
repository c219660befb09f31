/*
 * Turns diagnostic data into multi-line plain-text blocks, with one nested subclass per source:
 * device diagnostic info, app diagnostic info, and the device model with its current status. Each
 * render builds one "Label: value" line per field by string concatenation, so a null field shows
 * as the text null. The result then goes through Kotlin's trimIndent, which drops the blank first
 * and last lines and removes the leading spaces that all lines share.
 */
package app.diagnostics;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import kotlin.text.StringsKt;

import com.jalvazo.platform.sky.model.JalvaZoDevice;
import com.jalvazo.platform.sky.model.Version;
import com.jalvazo.platform.sky.model.diagnostics.AppDiagnosticInfo;
import com.jalvazo.platform.sky.model.diagnostics.DeviceDiagnosticInfo;

import java.util.Arrays;
import java.util.Locale;

public abstract class DiagnosticReport {

  private DiagnosticReport() {}

  public /* synthetic */ DiagnosticReport(DefaultConstructorMarker defaultConstructorMarker) {
    this();
  }

  public static final class DeviceReport extends DiagnosticReport {

    public static final Companion Companion = new Companion(null);

    /**
     * Source of every line in the device report; checked non-null in the constructor.
     */
    private final DeviceDiagnosticInfo deviceInfo;

    public DeviceReport(DeviceDiagnosticInfo deviceInfo) {
      Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
      this.deviceInfo = deviceInfo;
    }

    public static final class Companion {

      private Companion() {}

      public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
        this();
      }
    }

    /**
     * Converts a byte count to decimal megabytes, dividing by 1,000,000 rather than 1,048,576, and
     * prints two decimals: 2,500,000 gives "2.50 MB" and null gives "Unknown". String.format uses
     * the default locale here, so the decimal separator may be a comma.
     */
    private final String formatMegabytes(Long bytes) {
      if (bytes == null) {
        return "Unknown";
      } else {
        float megabytes = ((float) bytes) / 1000000.0f;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String format = String.format("%.2f", Arrays.copyOf(new Object[] {megabytes}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format + " MB";
      }
    }

    /**
     * The four storage and memory lines go through formatMegabytes, so a missing value reads
     * Unknown rather than null. If any inserted value contains a line break, the line after it has
     * no indent, the shared indent becomes zero and trimIndent keeps the leading spaces on every
     * line.
     */
    public String render() {
      return StringsKt.trimIndent("\n            Device Name: " + this.deviceInfo.getDeviceName() + "\n            SN: " + this.deviceInfo.getSerialNumber() + "\n            IP: " + this.deviceInfo.getIpAddress() + "\n            Firmware Version: " + this.deviceInfo.getFirmwareVersion() + "\n            Model: " + this.deviceInfo.getModel() + "\n            Wi-Fi MAC: " + this.deviceInfo.getWifiMacAddress() + "           \n            Capacity: " + formatMegabytes(this.deviceInfo.getTotalFlash()) + "\n            Available: " + formatMegabytes(this.deviceInfo.getFreeFlash()) + "\n            Total RAM: " + formatMegabytes(this.deviceInfo.getTotalRam()) + "\n            Free RAM: " + formatMegabytes(this.deviceInfo.getFreeRam()) + "\n            Is Online: " + this.deviceInfo.isOnline() + "\n            ");
    }
  }

  public static final class AppReport2 extends DiagnosticReport {

    /**
     * Never null; render reads four fields from it.
     */
    private final AppDiagnosticInfo appInfo;

    public AppReport2(AppDiagnosticInfo appInfo) {
      Intrinsics.checkNotNullParameter(appInfo, "appInfo");
      this.appInfo = appInfo;
    }

    /**
     * Four lines: client app version, phone model, OS version and WebView version, each printed as
     * returned.
     */
    public String render() {
      return StringsKt.trimIndent("\n            Client Version: " + this.appInfo.getVersion() + "\n            Client Device: " + this.appInfo.getMobileDevice() + "\n            Client OS: " + this.appInfo.getOsVersion() + "\n            WebView Version: " + this.appInfo.getWebViewVersion() + "\n            ");
    }
  }

  public static final class DeviceStatusReport extends DiagnosticReport {

    public static final Companion Companion = new Companion(null);

    private final JalvaZoDevice device;

    public DeviceStatusReport(JalvaZoDevice device) {
      Intrinsics.checkNotNullParameter(device, "device");
      this.device = device;
    }

    public static final class Companion {

      private Companion() {}

      public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
        this();
      }
    }

    public String render() {
      String deviceName = this.device.getDeviceName();
      String id = this.device.getId();
      String productCode = this.device.getProduct().getCode();
      String hardwareRevision = this.device.getHardwareRevision();
      String deviceMode = this.device.getDeviceMode();
      String mode = deviceMode;
      // A null device mode is printed as Unknown instead of the text null.
      if (deviceMode == null) {
        mode = "Unknown";
      }

      Version softwareVersion = this.device.getSoftwareVersion();
      String wifiModeName = this.device.getWifiMode().name();
      Locale locale = Locale.ROOT;
      String wifiMode = wifiModeName.toLowerCase(locale);
      Intrinsics.checkNotNullExpressionValue(wifiMode, "toLowerCase(...)");
      boolean firmwareUpgradeInProgress = this.device.isFirmwareUpgradeInProgress();
      String accessModeValue = this.device.getDeviceMode();
      String accessMode = accessModeValue;
      if (accessModeValue == null) {
        accessMode = "Unknown";
      }

      boolean configured = this.device.isConfigured();
      boolean shapeRecognized = this.device.isShapeRecognized();
      // The software version is appended through its toString, and the boolean flags print as true
      // or false.
      return StringsKt.trimIndent("\n            Name: " + deviceName + "\n            Device ID: " + id + "\n            Model: " + productCode + "           \n            Hardware Revision: " + hardwareRevision + "\n            Mode: " + mode + "\n            Software Version: " + softwareVersion + "            \n            Wi-Fi Mode: " + wifiMode + "           \n            Firmware Is Updating: " + firmwareUpgradeInProgress + "\n            HomeKit: Not supported\n            AccessMode: " + accessMode + "\n            Is Configured: " + configured + "\n            Is Wi-Fi Configured: " + this.device.isConfigured() + "\n            Is Shape Configured: " + shapeRecognized + "\n            Is Cloud Synchronized: " + this.device.isInSyncWithCloud() + "\n            Wi-Fi SSID: " + this.device.getSsid() + "\n            ");
    }
  }
}
