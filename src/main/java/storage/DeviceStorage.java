/*
 * Keeps a set of Bluetooth addresses in private shared preferences under the one key "addresses",
 * and rebuilds device objects from it on demand through the default adapter. Callers reach the
 * single instance through StorageProvider.get. save and remove copy the stored set, change the
 * copy and write it back, and are synchronized so two concurrent updates can't drop each other's
 * change. Each lookup reads the set fresh.
 */
package storage;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/** The devices the notification service forwards to, kept by Bluetooth address across restarts. */
public final class DeviceStorage {
    private final SharedPreferences prefs;

    private DeviceStorage(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("ble_devices", Context.MODE_PRIVATE);
    }

    private Set<String> addresses() {
        // The set from preferences must not be changed in place, so callers always get a copy;
        // with nothing stored this is an empty set.
        return new HashSet<>(prefs.getStringSet("addresses", new HashSet<>()));
    }

    public synchronized void save(BluetoothDevice device) {
        Set<String> set = addresses();
        set.add(device.getAddress());
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a following read already sees the new set.
        prefs.edit().putStringSet("addresses", set).apply();
    }

    public synchronized void remove(String address) {
        Set<String> set = addresses();
        set.remove(address);
        prefs.edit().putStringSet("addresses", set).apply();
    }

    public boolean isStored(String address) {
        return address != null && addresses().contains(address);
    }

    /** The stored device with this address, or null. */
    public BluetoothDevice getDevice(String address) {
        // Builds every stored device just to pick one. Returns null when the address is null or
        // not stored, or when the phone has no Bluetooth adapter, since getDevices is then empty.
        return isStored(address) ? getDevices().get(address) : null;
    }

    public HashMap<String, BluetoothDevice> getDevices() {
        HashMap<String, BluetoothDevice> devices = new HashMap<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) return devices;
        for (String address : addresses()) {
            devices.put(address, adapter.getRemoteDevice(address));
        }
        return devices;
    }

    public static final class StorageProvider {
        private static DeviceStorage instance;

        public static synchronized DeviceStorage get(Context context) {
            // Only the first caller's context counts, and the constructor keeps its application
            // context, so the shared instance never holds an activity.
            if (instance == null) instance = new DeviceStorage(context);
            return instance;
        }
    }
}
