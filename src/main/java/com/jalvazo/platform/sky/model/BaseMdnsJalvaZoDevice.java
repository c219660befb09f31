package com.jalvazo.platform.sky.model;

import app.discovery.Device;

import com.jalvazo.platform.sky.model.device.DeviceBootMode;
import com.jalvazo.platform.sky.model.device.Product;

public abstract class BaseMdnsJalvaZoDevice extends Device {
    /**
     * Looked up from getModel on every call. The recovery mapper treats a null result as unknown
     * and falls back to TIME.
     */
    public final Product product() {
        return Product.Companion.fromProductCode(this.getModel());
    }

    public abstract String getName();

    public abstract String getModel();

    public abstract String getHardwareRevision();

    public abstract String getDeviceId();

    public abstract String getDeviceAddress();

    public abstract int getPort();

    public abstract DeviceBootMode getBootMode();

    public abstract boolean isFirmwareUpgradeRequired();

    public abstract boolean isFirmwareUpgrading();

    public abstract String getSoftwareVersion();
}
