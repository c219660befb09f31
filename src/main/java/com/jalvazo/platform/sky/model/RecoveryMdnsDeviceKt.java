package com.jalvazo.platform.sky.model;

import kotlin.jvm.internal.Intrinsics;
import com.jalvazo.platform.sky.model.device.DeviceAccessMode;
import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.model.device.WifiAccessMode;

import kotlin.NoWhenBranchMatchedException;

public final class RecoveryMdnsDeviceKt {
    /**
     * Builds a JalvaZoDevice from recovery mDNS data. Fixed defaults are used: local access
     * Unknown, Wi-Fi mode AP, brightness 100 with automatic brightness on.
     */
    public static final JalvaZoDevice toJalvaZoDevice(RecoveryMdnsDevice device) {
        Product product;
        Intrinsics.checkNotNullParameter(device, "<this>");
        String deviceId = device.getDeviceId();
        String name = device.getName();
        DeviceAccessMode localAccess = DeviceAccessMode.Unknown;
        Product productFromCode = Product.Companion.fromProductCode(device.getModel());
        // Compared against true, so only a true value sets the flag.
        boolean requiresFirmwareUpgrade = Intrinsics.areEqual(device.isFirmwareUpgradeRequired(), (Object) true);
        boolean isFirmwareBeingInstalled = device.isFirmwareUpgrading();
        String address = device.getDeviceAddress();
        WifiAccessMode wifiAccessMode = WifiAccessMode.AP;
        // An unrecognised model code falls back to TIME.
        if (productFromCode == null) {
            product = Product.TIME.INSTANCE;
        } else {
            product = productFromCode;
        }
        Integer brightness = 100;
        Boolean useAutomaticBrightness = Boolean.TRUE;
        String bootMode;
        // Any boot mode other than Normal or Recovery throws.
        switch (device.getBootMode()) {
            case Normal:
                bootMode = "Normal";
                break;
            case Recovery:
                bootMode = "Recovery";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        String hardwareRevision = device.getHardwareRevision();
        Version swVersion = null;
        try {
            swVersion = new Version(device.getSoftwareVersion());
        } catch (IllegalArgumentException e) {
            // A software version the parser rejects becomes 0.0.0, so it sorts below any real
            // release.
            swVersion = new Version("0.0.0");
        }
        // Every constructor argument is passed; cloud id, cloud sync, inSync, isMine and
        // isCounterfeit take their default values.
        return new JalvaZoDevice(deviceId, null, name, false, false, false, false, localAccess, product, false, null, null, Boolean.valueOf(requiresFirmwareUpgrade), Boolean.valueOf(isFirmwareBeingInstalled), address, null, null, null, wifiAccessMode, Integer.valueOf(brightness.intValue()), useAutomaticBrightness, bootMode, hardwareRevision, swVersion, null, false, false);
    }
}
