/*
 * Copies a platform device's id, name and online flag into a DiagnosticDevice. A null id or name
 * from the source makes the constructor throw.
 */
package app.diagnostics2;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.JalvaZoDevice;

public abstract class DiagnosticDeviceMapper {
    public static final DiagnosticDevice toDiagnosticDevice(JalvaZoDevice $this$toDiagnosticDevice) {
        Intrinsics.checkNotNullParameter($this$toDiagnosticDevice, "<this>");
        return new DiagnosticDevice($this$toDiagnosticDevice.getId(), $this$toDiagnosticDevice.getDeviceName(), $this$toDiagnosticDevice.isOnline());
    }
}
