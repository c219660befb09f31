/*
 * Defines the diagnostics exporter type together with the value object it sends. DiagnosticsBundle
 * groups the app information, optional device diagnostic information, the device model and
 * optional raw log bytes from the device and the app. Only appInfo is checked for null, so every
 * other part may be absent. The mask constructor lets callers leave out either log, and equals,
 * hashCode and toString treat the byte arrays by their contents, not by reference.
 */
package app.diagnostics;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.JalvaZoDevice;
import com.jalvazo.platform.sky.model.diagnostics.AppDiagnosticInfo;
import com.jalvazo.platform.sky.model.diagnostics.DeviceDiagnosticInfo;

import java.util.Arrays;

/**
 * submit (from SuspendDiagnosticsExporter) is a suspending call that sends one bundle of diagnostics.
 */
public interface DiagnosticsExporter2 extends SuspendDiagnosticsExporter {

  public static final class DiagnosticsBundle {

    private final AppDiagnosticInfo appInfo;

    private final DeviceDiagnosticInfo deviceInfo;

    private final JalvaZoDevice device;

    /**
     * Stored and returned as the same array object with no copy, so a caller that changes the
     * returned bytes changes this bundle's logs.
     */
    private final byte[] deviceLogs;

    private final byte[] appLogs;

    public DiagnosticsBundle(AppDiagnosticInfo appInfo, DeviceDiagnosticInfo deviceInfo, JalvaZoDevice device, byte[] deviceLogs, byte[] appLogs) {
      Intrinsics.checkNotNullParameter(appInfo, "appInfo");
      this.appInfo = appInfo;
      this.deviceInfo = deviceInfo;
      this.device = device;
      this.deviceLogs = deviceLogs;
      this.appLogs = appLogs;
    }

    // Bits 8 and 0x10 of the mask drop the device and app logs respectively.
    public /* synthetic */ DiagnosticsBundle(AppDiagnosticInfo appInfo, DeviceDiagnosticInfo deviceInfo, JalvaZoDevice device, byte[] deviceLogs, byte[] appLogs, int mask, DefaultConstructorMarker defaultConstructorMarker) {
      // A mask of 0x18 clears both logs; a mask of 0 keeps both as passed.
      this(appInfo, deviceInfo, device, (mask & 8) != 0 ? null : deviceLogs, (mask & 0x10) != 0 ? null : appLogs);
    }

    public AppDiagnosticInfo getAppInfo() {
      return this.appInfo;
    }

    public byte[] getAppLogs() {
      return this.appLogs;
    }

    public JalvaZoDevice getDevice() {
      return this.device;
    }

    public DeviceDiagnosticInfo getDeviceInfo() {
      return this.deviceInfo;
    }

    public byte[] getDeviceLogs() {
      return this.deviceLogs;
    }

    /**
     * Compares appInfo and deviceInfo with null-aware equality, then both log arrays by content
     * with Arrays.equals; two null arrays count as equal, while a null array against a non-null
     * one does not.
     */
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof DiagnosticsBundle)) {
        return false;
      } else if (!Intrinsics.areEqual(this.appInfo, ((DiagnosticsBundle) other).appInfo)) {
        return false;
      } else if (!Intrinsics.areEqual(this.deviceInfo, ((DiagnosticsBundle) other).deviceInfo)) {
        return false;
      } else {
        if (this.deviceLogs != null) {
          if (((DiagnosticsBundle) other).deviceLogs == null) {
            return false;
          }

          if (!Arrays.equals(this.deviceLogs, ((DiagnosticsBundle) other).deviceLogs)) {
            return false;
          }
        } else if (((DiagnosticsBundle) other).deviceLogs != null) {
          return false;
        }

        if (this.appLogs != null) {
          return ((DiagnosticsBundle) other).appLogs != null && Arrays.equals(this.appLogs, ((DiagnosticsBundle) other).appLogs);
        } else {
          return ((DiagnosticsBundle) other).appLogs == null;
        }
      }
    }

    public int hashCode() {
      // Folds the fields with the usual multiply-by-31 scheme, where null adds 0: with only
      // appInfo set, hashing to h, the result is ((h*31)*31)*31 = h*29791. The arrays are hashed
      // by content, so bundles that are equal by content hash alike.
      int result = this.appInfo.hashCode() * 31;
      DeviceDiagnosticInfo deviceInfo = this.deviceInfo;
      result = (result + (deviceInfo != null ? deviceInfo.hashCode() : 0)) * 31;
      byte[] deviceLogs = this.deviceLogs;
      result = (result + (deviceLogs != null ? Arrays.hashCode(deviceLogs) : 0)) * 31;
      byte[] appLogs = this.appLogs;
      return result + (appLogs != null ? Arrays.hashCode(appLogs) : 0);
    }

    public String toString() {
      // Arrays.toString prints every byte as a number and a null array as null, so a bundle with
      // large logs yields a very long string.
      String deviceLogsStr = Arrays.toString(this.deviceLogs);
      String appLogsStr = Arrays.toString(this.appLogs);
      return "Entry(appInfo=" + this.appInfo + ", deviceInfo=" + this.deviceInfo + ", device=" + this.device + ", deviceLogs=" + deviceLogsStr + ", appLogs=" + appLogsStr + ")";
    }
  }
}
