/*
 * Converts a full device model into the smaller troubleshooting device, copying id, name, SSID,
 * product and shape URI and deriving the shape-recognized flag from the product.
 */
package app.troubleshooting;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.JalvaZoDevice;

public abstract class DeviceMapper {
    /**
     * Throws on a null device before reading any of its fields.
     */
    public static final TroubleshootingDevice toTroubleshootingDevice(JalvaZoDevice device) {
        Intrinsics.checkNotNullParameter(device, "<this>");
        // Non-modular products always count as shape-recognized
        return new TroubleshootingDevice(
            device.getId(),
            device.getDeviceName(),
            device.getSsid(),
            device.getProduct(),
            device.getProduct().isModular() ? device.isShapeRecognized() : true,
            device.getShapeUri()
        );
    }
}
