/*
 * Collects GATT UUID constants and small helpers for the display link: readable text for
 * connection states and GATT status codes, and conversion between an int and four little-endian
 * bytes.
 */
package com.jalvazo.platform.model.notifications;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;

import java.util.UUID;

/**
 * The notification GATT service the phone offers to the display (the published Apple Notification
 * Center Service layout), the time offset characteristic, and helpers for little-endian values.
 */
public final class DeviceProfile {
    public static final UUID SERVICE_UUID = UUID.fromString("7905F431-B5CE-4E99-A40F-4B1E122D00D0");
    public static final UUID CHARACTERISTIC_NOTIFICATION_SOURCE = UUID.fromString("9FBF120D-6301-42D9-8C58-25E699A21DBD");
    public static final UUID CHARACTERISTIC_CONTROL_POINT = UUID.fromString("69D1D8F3-45E1-49A8-9821-9BBDFDAAD9D9");
    public static final UUID CHARACTERISTIC_DATA_SOURCE = UUID.fromString("22EAC6E9-24D6-4BB5-BE44-B36ACE7C7BFB");
    public static final UUID CHARACTERISTIC_OFFSET_UUID = UUID.fromString("7905F431-B5CE-4E99-A40F-4B1E122D00D1");

    private DeviceProfile() {
    }

    public static String getStateDescription(int state) {
        switch (state) {
            case BluetoothProfile.STATE_CONNECTED: return "Connected";
            case BluetoothProfile.STATE_CONNECTING: return "Connecting";
            case BluetoothProfile.STATE_DISCONNECTED: return "Disconnected";
            case BluetoothProfile.STATE_DISCONNECTING: return "Disconnecting";
            // Any other code, such as 7, gives "Unknown State 7".
            default: return "Unknown State " + state;
        }
    }

    public static String getStatusDescription(int status) {
        // Only GATT_SUCCESS gets a name; every other status is reported by number.
        return status == BluetoothGatt.GATT_SUCCESS ? "SUCCESS" : "Unknown Status " + status;
    }

    public static byte[] bytesFromInt(int value) {
        // Lowest byte first: 0x01020304 becomes {0x04, 0x03, 0x02, 0x01}, and -1 gives four 0xFF
        // bytes.
        return new byte[] {(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static int unsignedIntFromBytes(byte[] raw) {
        int value = 0;
        // Walks down from the highest used index so raw[0] ends up least significant; only the
        // first four bytes count, {0x34, 0x12} gives 0x1234, an empty array gives 0, and a fourth
        // byte of 0x80 or more makes the int negative.
        for (int i = Math.min(raw.length, 4) - 1; i >= 0; i--) {
            value = (value << 8) | (raw[i] & 0xFF);
        }
        return value;
    }
}
