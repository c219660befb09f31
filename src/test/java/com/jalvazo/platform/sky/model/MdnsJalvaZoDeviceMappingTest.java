/*
 * Checks how an mDNS discovery record becomes a JalvaZoDevice through toJalvaZoDevice, which every
 * call here receives with null and two false flags. record() builds one fixed record in which only
 * the model code varies, so each assertion ties one record field to the device field it lands in.
 */
package com.jalvazo.platform.sky.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvazo.platform.sky.model.device.DeviceAccessMode;
import com.jalvazo.platform.sky.model.device.DeviceBootMode;
import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.model.device.WifiAccessMode;

import org.junit.Test;

/** A device found on mDNS becomes the app's device: online, at its address, its product from the model code. */
public class MdnsJalvaZoDeviceMappingTest {
    /**
     * Every other constructor argument is held fixed, so two calls differ only in the model code.
     * In mapsRecordToDevice, sa5 maps to SKY and zz9 maps to UNKNOWN.
     */
    private static MdnsJalvaZoDevice record(String model) {
        return new MdnsJalvaZoDevice("svc-1", "Kitchen", model, "B", DeviceBootMode.Normal, "dev-1", "2.4.1", false, true,
                "127.0.0.1", 443, true, true, true, false, true, WifiAccessMode.AP, DeviceAccessMode.Shared, "home");
    }

    @Test
    public void mapsRecordToDevice() {
        JalvaZoDevice device = MdnsJalvaZoDeviceKtKt.toJalvaZoDevice(record("sa5"), null, false, false);
        assertEquals("dev-1", device.getId());
        assertEquals("Kitchen", device.getDeviceName());
        assertEquals("127.0.0.1", device.getIp());
        assertEquals(Product.SKY.INSTANCE, device.getProduct());
        // Version is compared with equals, so this passes only if two Versions built from the same
        // string are equal.
        assertEquals(new Version("2.4.1"), device.getSoftwareVersion());
        assertEquals(WifiAccessMode.AP, device.getWifiMode());
        assertEquals(DeviceAccessMode.Shared, device.getAccessMode());
        assertTrue(device.isOnline() && device.isFirmwareUpgradeInProgress() && device.isShapeRecognized());
        // An unknown model code still maps, as the UNKNOWN product.
        assertEquals(Product.UNKNOWN.INSTANCE, MdnsJalvaZoDeviceKtKt.toJalvaZoDevice(record("zz9"), null, false, false).getProduct());
    }

    @Test
    public void keepsUpgradeRequiredFlag() {
        // This is the same as record("sa5") except for the eighth and ninth arguments, which
        // change from false, true to true, false. The assertion checks that this flag comes
        // through as Boolean.TRUE.
        MdnsJalvaZoDevice record = new MdnsJalvaZoDevice("svc-1", "Kitchen", "sa5", "B", DeviceBootMode.Normal, "dev-1", "2.4.1", true, false,
                "127.0.0.1", 443, true, true, true, false, true, WifiAccessMode.AP, DeviceAccessMode.Shared, "home");
        assertEquals(Boolean.TRUE, MdnsJalvaZoDeviceKtKt.toJalvaZoDevice(record, null, false, false).isFirmwareUpgradeRequired());
    }
}
