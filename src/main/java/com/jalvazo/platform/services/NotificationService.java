/*
 * Mirrors Android status-bar notifications to paired BLE devices by running as a notification
 * listener that also hosts a local GATT server. When Bluetooth turns on, or when an init or
 * connect command arrives, initGattServer opens the server, adds one primary service with three
 * characteristics and starts advertising. The advertise callback then connects as a GATT client to
 * every stored device and starts a filtered background scan, which reconnects devices that drop.
 * Each posted notification is cached under a derived id and announced on the notification-source
 * characteristic. A device that writes the control point gets the requested attributes back on the
 * data-source characteristic, and the app drives all of this through command broadcasts and result
 * broadcasts.
 */
package com.jalvazo.platform.services;


import storage.DeviceStorage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelUuid;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.jalvazo.platform.model.device.DeviceInfoBluetooth;
import com.jalvazo.platform.model.notifications.Attribute;
import com.jalvazo.platform.model.notifications.DeviceProfile;
import com.jalvazo.platform.model.notifications.FilterNotifications;
import com.jalvazo.platform.model.notifications.NotificationAttributes;
import com.jalvazo.platform.model.notifications.NotificationAttributesResponse;
import com.jalvazo.platform.model.notifications.NotificationSource;

import java.util.Collections;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;


import app.util2.AppLogger;

/**
 * Permission lint is suppressed for the whole class. Permission is checked at run time instead,
 * through hasConnectPermission, lacksAdvertisePermission and the SecurityException catches around
 * each Bluetooth call.
 */
@SuppressLint({"MissingPermission", "UnusedDeclaration", "RedundantSuppression"})
public class NotificationService extends NotificationListenerService {

    // The nine actions added in registerCommandReceiver are commands that this service receives.
    // The seven returned by getResultFilter (the _RESULT actions, CHANGE_STATE, SUCCESS_CONNECTED
    // and IF_DEVICE_SUBSCRIBE) are results that it broadcasts back.
    private final static String EVENT_STATE = "com.jalvazo.platform.bluetooth.le.ACTION_GATT_STATE";
    private final static String EVENT_STATE_RESULT = "com.jalvazo.platform.bluetooth.le.ACTION_GATT_STATE_RESULT";
    private final static String EVENT_INIT = "com.jalvazo.platform.bluetooth.le.ACTION_GATT_INIT";
    private final static String EVENT_INIT_RESULT = "com.jalvazo.platform.bluetooth.le.ACTION_GATT_INIT_RESULT";
    private final static String EVENT_CONNECT = "com.jalvazo.platform.bluetooth.le.ACTION_GATT_CONNECT";
    private final static String EVENT_CONNECT_RESULT = "com.jalvazo.platform.bluetooth.le.ACTION_GATT_CONNECT_RESULT";
    private final static String EVENT_RECONNECT = "com.jalvazo.platform.bluetooth.le.ACTION_GATT_RECONNECT";
    private final static String EVENT_DISCONNECT = "com.jalvazo.platform.bluetooth.le.ACTION_GATT_DISCONNECT";
    private final static String EVENT_DISCONNECT_DEVICE = "com.jalvazo.platform.bluetooth.le.ACTION_GATT_DISCONNECT_DEVICE";
    private final static String EVENT_DISCONNECT_DEVICE_SERVICE = "com.jalvazo.platform.bluetooth.le.ACTION_SERVICE_DISCONNECT_DEVICE";
    private final static String EVENT_DISCONNECT_RESULT = "com.jalvazo.platform.bluetooth.le.ACTION_GATT_DISCONNECT_RESULT";
    private final static String EVENT_STOP_SERVICE = "com.jalvazo.platform.bluetooth.le.ACTION_SERVICE_STOP";
    private final static String EVENT_CHANGE_STATE = "com.jalvazo.platform.bluetooth.le.ACTION_GATT_CHANGE_STATE";
    private final static String EVENT_CONNECTED_DEVICE = "com.jalvazo.platform.bluetooth.le.ACTION_GATT_SUCCESS_CONNECTED";
    private final static String EVENT_IF_DEVICE_SUBSCRIBE = "com.jalvazo.platform.bluetooth.le.ACTION_GATT_IF_DEVICE_SUBSCRIBE";
    private final static String EVENT_DEVICE_SUBSCRIBE = "com.jalvazo.platform.bluetooth.le.ACTION_SERVICE_GET_SUBSCRIBE_DEVICE";

    // The type of EXTRA_DATA depends on the action. It can be a BluetoothDevice, a
    // DeviceInfoBluetooth, an address string, an int init result, the AdvertiseState enum, or the
    // subscribed boolean in a subscribe result.
    private final static String EXTRA_DATA = "EXTRA_DATA";
    private final static String EXTRA_DATA_CONNECTION = "EXTRA_DATA_CONNECTION";
    private final static String EXTRA_IF_USER_DISCONNECTED = "EXTRA_IF_USER_DISCONNECTED";


    // Assigned in onCreate, and dereferenced without a null check by startBackgroundScan and
    // stopBackgroundScan, so both need onCreate to have run first.
    private BluetoothLeScannerCompat scanner;

    // Manages the advertisements states
    private enum AdvertiseState {STARTED,STOPPED}

    // Reacts to the Bluetooth adapter being switched on or off
    @SuppressLint("MissingPermission")
    private final BroadcastReceiver stateBluetoothReceiver = new BroadcastReceiver() {
        // When the adapter starts turning off, the whole stack is torn down before the radio goes
        // away. When it is back on, the server is rebuilt only if gattServer is null, which
        // stopGattServer guarantees after a shutdown. All other states are ignored.
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            AppLogger.info(tag, "stateBluetoothReceiver - onReceive");
            if (action != null) {
                if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    switch (state) {
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            shutdown();
                            break;
                        case BluetoothAdapter.STATE_ON:
                            if (gattServer == null) {
                                initGattServer();
                            }
                            break;
                    }
                }
            }
        }
    };
    // Set only inside initGattServer. The scan callback and disconnect call getConnectionState on
    // it, so they depend on initGattServer having reached its getSystemService step at least once.
    BluetoothManager mBluetoothManager;
    // Holds devices connected to our GATT server, not client connections. It is written only in
    // updateConnectedDevice, which runs on the handler. It is read from listener callbacks, which
    // is why it is a synchronized set.
    private final Set<BluetoothDevice> connectedDevices = Collections.synchronizedSet(new java.util.HashSet<BluetoothDevice>());
    // Client-side GATT handles keyed by device address. connect cancels any existing handle for
    // the address before storing a new one, so there is at most one entry per address. Entries are
    // dropped on disconnect, on a failed status, on cancel and in shutdown.
    final HashMap<String, BluetoothGatt> gattByAddress = new HashMap<String, BluetoothGatt>();
    private final CommandReceiver commandReceiver = new CommandReceiver();
    private BluetoothLeAdvertiser advertiser;
    // The last value written to the offset characteristic. Read requests on the three service
    // characteristics answer with this value as bytes. It is written under lock.
    int timeOffset;
    // Decides whether an init or connect command can use the running server directly, or must call
    // initGattServer first. It is also what the state command reports.
    AdvertiseState advertiseState = AdvertiseState.STOPPED;
    BluetoothGattServer gattServer;
    // Guards only the write of timeOffset in setTimeOffset.
    private final Object lock = new Object();
    // Tracks the notification-listener binding. onNotificationPosted forwards nothing while this
    // is false.
    private boolean listenerConnected = false;
    // The no-argument Handler binds to the looper of the creating thread, which for a service
    // field is the main thread. Connection handling, keep-alive and retries are therefore
    // serialized there.
    final Handler handler = new Handler();

    // Together with lastOngoingPostTime, this is the throttle state that shouldSendNotification
    // reads and onNotificationPosted updates.
    private StatusBarNotification lastOngoingNotification;
    private long lastOngoingPostTime = 0L;
    // Maps getNotificationId values to notifications posted within the last 60 s. Attribute
    // requests look notifications up here. Every access except the indexOfKey check in
    // onNotificationPosted synchronizes on the array itself.
    private final SparseArray<StatusBarNotification> notificationCache = new SparseArray();

    // Remembers, per notification id, whether a device has fetched the content after the metadata
    // event was sent. onNotificationRemoved only sends a removal once this reports the
    // notification fully sent.
    final SentStatusTracker sentStatusTracker = new SentStatusTracker();
    // Kept so that stopGattServer can remove the same service object before closing the server.
    private BluetoothGattService mGattService;
    // Counts consecutive status-133 failures across all devices, and is reset to 0 by any
    // successful client connection. From 3 upward, retries switch to autoConnect.
    int retryCount = 0;

    final String tag = this.getClass().getSimpleName();


    // Because startBackgroundScan sets a 60 s report delay, matches arrive batched through
    // onBatchScanResults. onScanResult only logs.
    private final ScanCallback scanCallback = new ScanCallback() {

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);

            AppLogger.verbose(tag, "Received background BLE Scan results: " + results.size());

            if (results.size() > 0) {

                if (lacksConnectPermission()) {
                    AppLogger.warn(tag, "Missing BLUETOOTH or BLUETOOTH_CONNECT permission. Unable to detect connection state. Skipped.");
                    return;
                }

                // The client-profile state decides the reconnect, and the server-profile state is
                // only logged. Every batched device whose GATT client link is disconnected is
                // reconnected with autoConnect true.
                for (ScanResult result : results) {

                    BluetoothDevice device = result.getDevice();
                    int connectionState =  mBluetoothManager.getConnectionState(device, BluetoothGatt.GATT);
                    int connectionStateGattServer =  mBluetoothManager.getConnectionState(device, BluetoothGatt.GATT_SERVER);

                    AppLogger.verbose(tag, "Found device " + device.getAddress() + " (gatt: " + connectionState + ", gatt_server: " + connectionStateGattServer);

                    if (connectionState == BluetoothGatt.STATE_DISCONNECTED) {
                        AppLogger.verbose(tag, "Try to connect to " + device.getAddress());
                        connect(device, Boolean.TRUE);
                    }
                }
            }
        }

        @Override
        public void onScanFailed(int error) {
            AppLogger.warn(tag, "Background scan failed, error: " + error);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            AppLogger.verbose(tag, "Received scan result: 1, type: " + callbackType);
        }
    };

    private final BluetoothGattServerCallback gattServerCallback = new BluetoothGattServerCallback() {

        private void onTimeOffsetUpdated() {
            AppLogger.verbose(tag, "Time Offset Updated");
        }

        // Runs on the handler, since onConnectionStateChange posts it there. Intermediate states
        // such as connecting or disconnecting return early, so connectedDevices only changes on
        // final connected or disconnected events.
        private void handleConnectionState(BluetoothDevice device, int status, int newState) {

            AppLogger.info(tag, "GATT Server Connection State changed. " + "Device ( " + device.getAddress() + ") " + "Status: " + DeviceProfile.getStatusDescription(status) + " " + "State: " + DeviceProfile.getStateDescription(newState));
            boolean isConnected = false;

            switch (newState) {
                case BluetoothGattServer.STATE_CONNECTED:
                    isConnected = true;
                    break;
                case BluetoothProfile.STATE_DISCONNECTED:
                    break;
                default:
                    return;
            }
            notifyConnectionState(device, isConnected);
        }

        // Reads of any of the three service characteristics are answered with the current
        // timeOffset at offset 0, whatever offset was requested. Any other UUID gets GATT_FAILURE.
        // When the connect permission is missing, the method returns before sending any response.
        @Override
        public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {

            AppLogger.info(tag, "onCharacteristicReadRequest " + characteristic.getUuid().toString());
            super.onCharacteristicReadRequest(device, requestId, offset, characteristic);

            if (lacksConnectPermission()) {
                return;
            }

            // Notification Source Characteristic uuid
            if (DeviceProfile.CHARACTERISTIC_NOTIFICATION_SOURCE.equals(characteristic.getUuid())) {
                gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, DeviceProfile.bytesFromInt(timeOffset));
                AppLogger.verbose(tag, "CHARACTERISTIC_NOTIFICATION_SOURCE");
                return;

            }
            // Control Point Characteristic uuid
            if (DeviceProfile.CHARACTERISTIC_CONTROL_POINT.equals(characteristic.getUuid())) {
                gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, DeviceProfile.bytesFromInt(timeOffset));
                AppLogger.verbose(tag, "CHARACTERISTIC_CONTROL_POINT");
                return;

            }
            // Data Source Characteristic uuid
            if (DeviceProfile.CHARACTERISTIC_DATA_SOURCE.equals(characteristic.getUuid())) {
                gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, DeviceProfile.bytesFromInt(timeOffset));
                AppLogger.verbose(tag, "CHARACTERISTIC_DATA_SOURCE");
                return;
            }

            gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_FAILURE, 0, null);


        }

        @Override
        public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {

            super.onCharacteristicWriteRequest(device, requestId, characteristic, preparedWrite, responseNeeded, offset, value);

            if (lacksConnectPermission()) {
                return;
            }

            AppLogger.info(tag, "Received characteristic write request (uuid: " + characteristic.getUuid().toString() + ")");

            if (DeviceProfile.CHARACTERISTIC_OFFSET_UUID.equals(characteristic.getUuid())) {
                int newOffset = DeviceProfile.unsignedIntFromBytes(value);
                setTimeOffset(newOffset);
                if (responseNeeded) {
                    gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, value);
                }
                // The hook runs on the handler, after the response has already been sent from this
                // callback thread.
                handler.post(() -> onTimeOffsetUpdated());
            }
            if (DeviceProfile.CHARACTERISTIC_CONTROL_POINT.equals(characteristic.getUuid())) {
                AppLogger.verbose(tag, "CHARACTERISTIC_CONTROL_POINT" + "\nRequest id: " + requestId + "\nUUID: " + characteristic.getUuid().toString() + "\npreparedWrite is : " + preparedWrite + "\nresponseNeeded is : " + responseNeeded + "\noffset: " + offset + "\nvalue: " + Arrays.toString(value));
                // Only writes that request a response are acknowledged and answered with
                // attributes. A control-point write without a response is logged and otherwise
                // dropped.
                if (responseNeeded) {
                    gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
                    AppLogger.info(tag, "Sending response for request id  " + requestId);

                    // The write is acknowledged first, and only then are the attributes pushed on
                    // the data source. markSent runs only when notifyCharacteristicChanged
                    // reported success for this device.
                    if (sendAttributesNotification(device, value)) {
                        // The UID is parsed again from the same request bytes, so it equals the id
                        // that buildAttributesResponse looked up in the cache.
                        int id = new NotificationAttributes(value).getNotificationUID();
                        sentStatusTracker.markSent(id);
                        AppLogger.info(tag, "Response sent successfully (" + "request id: " + requestId + ", " + "notification id: " + id + ")");
                    }
                }
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
            // Posting to the handler keeps connectedDevices and the keep-alive reschedule on the
            // main thread, in callback order.
            handler.post(() -> handleConnectionState(device, status, newState));

        }

    };


    // Runs from the advertise callback once advertising is running. Each stored device gets a
    // direct connect (autoConnect false), and the scan is then started to catch devices that are
    // out of range. With no stored devices, neither step happens.
    void connectToStoredDevices() {
        AppLogger.info(tag, "Connecting to devices");
        HashMap<String, BluetoothDevice> data = getStoredDevices();
        if (!data.isEmpty()) {

            // Connect to devices
            for (Map.Entry<String, BluetoothDevice> entry : data.entrySet()) {
                connectDevice(entry.getValue());
            }

            // Start background scanner
            startBackgroundScan();
        }
        else
            AppLogger.info(tag, "Skipped as no devices found.");
    }

    // The settings make the advertisement connectable with timeout 0, which means no time limit,
    // at balanced mode and medium power. The data carries only the service UUID so that peers can
    // find it. The outcome arrives asynchronously in advertiseCallback.
    private void startAdvertising() {

        if (advertiser == null) {
            AppLogger.warn(tag, "Advertising not started. BluetoothLeAdvertiser is null");
            return;
        }
        if (lacksAdvertisePermission()) {
            return;
        }
        AdvertiseSettings settings = new AdvertiseSettings.Builder().setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_BALANCED).setConnectable(true).setTimeout(0).setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_MEDIUM).build();
        AdvertiseData data = new AdvertiseData.Builder().addServiceUuid(new ParcelUuid(DeviceProfile.SERVICE_UUID)).build();

        try {
            AppLogger.info(tag, "Advertising is starting...");
            advertiser.startAdvertising(settings, data, advertiseCallback);
        }
        catch (SecurityException e) {
            AppLogger.warnWithCause(tag, "Unable to start advertising", e);
        }
    }

    private final AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartFailure(int errorCode) {
            AppLogger.warn(tag, "Advertising Failed. Error: " + errorCode);
            if (errorCode == AdvertiseCallback.ADVERTISE_FAILED_ALREADY_STARTED) {
                // Advertising is already running, so treat it as started
                advertiseState = AdvertiseState.STARTED;
                sendInitResult(BluetoothGatt.STATE_CONNECTED);
                connectToStoredDevices();
            }
            else {
                // Any other start error leaves the state STOPPED, so the next init or connect
                // command calls initGattServer again.
                advertiseState = AdvertiseState.STOPPED;
                sendInitResult(BluetoothGatt.STATE_DISCONNECTED);
            }
        }

        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            AppLogger.info(tag, "Advertising Started!");
            advertiseState = AdvertiseState.STARTED;
            sendInitResult(BluetoothGatt.STATE_CONNECTED);
            connectToStoredDevices();
        }
    };

    // Once the address leaves storage, isDeviceSubscribed returns false for it, and the next scan
    // restart no longer includes a filter for it.
    private void forgetDevice(BluetoothDevice device) {
        DeviceStorage.StorageProvider.get(this).remove(device.getAddress());
    }

    // Stopping before starting lets startBackgroundScan rebuild its address filters from current
    // storage. The same callback object is used for both calls.
    public void restartBackgroundScan() {
        stopBackgroundScan();
        startBackgroundScan();
    }

    // Reads the secure setting that lists enabled notification listeners, and reports whether this
    // app's package name occurs anywhere in it. A null setting counts as disabled.
    public static Boolean isNotificationListenerEnabled(Context context){
        String packageName = context.getPackageName();
        final String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        final boolean enabled = (flat != null && flat.contains(packageName));
        return enabled;
    }



    // The permission check comes first, then a reuse check for an already registered service. If
    // neither returns, the method gets the manager and adapter, requires LE and
    // multiple-advertisement support, and opens the server. It then builds the service, adds it,
    // and only after a successful add starts advertising.
    void initGattServer() {
        AppLogger.verbose(tag, "Initializing GATT Server");

        if(lacksConnectPermission())
        {
            return;
        }

        //If GATT server is already started and the notification service added correctly
        if (gattServer != null && gattServer.getServices() != null) {
            for (BluetoothGattService gattService : gattServer.getServices()) {
                if (gattService.getUuid() == DeviceProfile.SERVICE_UUID) {
                    AppLogger.verbose(tag, "Found Bluetooth GATT Service " + DeviceProfile.SERVICE_UUID);
                    AppLogger.verbose(tag, "Current advertise state is " + advertiseState.name());
                    startAdvertising();
                    return;
                }
            }
        }
        // Fetched again on every call. This is the manager that the scan callback and disconnect
        // rely on.
        mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (mBluetoothManager != null) {
            BluetoothAdapter bleAdapter = mBluetoothManager.getAdapter();
            if (bleAdapter == null || !bleAdapter.isEnabled()) {
                // Bluetooth adapter isn't available.
                AppLogger.verbose(tag, "Bleutooth adapter is disabled or permissions are missing.");
                return;
            }
            if (!this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                AppLogger.warn(tag, "Device doesn't not have system feature BLUETOOTH_LE");
                return;
            }
            // Without multiple-advertisement support, neither the advertiser nor the server is
            // created, so no init result is broadcast on this path.
            if (!bleAdapter.isMultipleAdvertisementSupported()) {
                AppLogger.warn(tag, "Device does not support Multiple Advertising");
                return;
            }
            // Captured before opening the server so that startAdvertising and shutdown can use it
            // later. It stays null when the early checks above return.
            advertiser = bleAdapter.getBluetoothLeAdvertiser();
            try {
                gattServer = mBluetoothManager.openGattServer(this, gattServerCallback);
            }
            catch (SecurityException e) {
                AppLogger.warnWithCause(tag, "Error opening GATT server. Missing permission", e);
                gattServer = null;
            }

            if (gattServer == null) {
                AppLogger.warn(tag, "Failed to init GattServer");
                return;
            }
        } else {
            AppLogger.warn(tag, "Can't access Bluetooth Manager.");
        }

        // A fresh service object is built on every call. The notification and data sources can be
        // read and notified; the control point can be read and written.
        mGattService = new BluetoothGattService(DeviceProfile.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);

        final BluetoothGattCharacteristic mNotificationSource = new BluetoothGattCharacteristic(DeviceProfile.CHARACTERISTIC_NOTIFICATION_SOURCE, BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);

        final BluetoothGattCharacteristic mControlPoint = new BluetoothGattCharacteristic(DeviceProfile.CHARACTERISTIC_CONTROL_POINT, BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);

        final BluetoothGattCharacteristic mDataSource = new BluetoothGattCharacteristic(DeviceProfile.CHARACTERISTIC_DATA_SOURCE, BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);

        if (mGattService.getCharacteristic(mNotificationSource.getUuid()) == null) {
            if (!mGattService.addCharacteristic(mNotificationSource)) {
                AppLogger.warn(tag, "Characteristic " + mNotificationSource.getUuid() + " was not added to service");
            }
            AppLogger.info(tag, "BLE: Added Notification Source characteristics");
        }
        else {
            AppLogger.verbose(tag, "BLE: Service already contains Notification Source characteristics");
        }
        if (mGattService.getCharacteristic(mControlPoint.getUuid()) == null) {
            if (!mGattService.addCharacteristic(mControlPoint)) {
                AppLogger.warn(tag, "Characteristic " + mControlPoint.getUuid() + " was not added to service");
            }
            AppLogger.info(tag, "BLE: Added Control Point characteristics");
        }
        else {
            AppLogger.verbose(tag, "BLE: Service already contains Control Point characteristics");
        }

        if (mGattService.getCharacteristic(mDataSource.getUuid()) == null) {
            if (!mGattService.addCharacteristic(mDataSource)) {
                AppLogger.warn(tag, "Characteristic " + mDataSource.getUuid() + " was not added to service");
            }
            AppLogger.info(tag, "BLE: Added Data Source characteristics");
        }
        else {
            AppLogger.info(tag, "BLE: Service already contains Data Source characteristics");
        }
        // The service must be added before advertising its UUID. If addService fails or throws,
        // advertising is not started and no init result is broadcast from here.
        try {
            if (!gattServer.addService(mGattService)) {
                AppLogger.warn(tag, "Error adding Notification service to GATT Server");
            }
            else {
                AppLogger.info(tag, "Notification Service has been added successfully to the GATT server");

                //Start broadcasting service UUID
                //Advertising the Services UUID is the one that will allow the devices to communicate
                startAdvertising();
            }
        }
        catch (SecurityException e) {
            AppLogger.warn(tag, "Unable to add service " + DeviceProfile.SERVICE_UUID + ". Not advertising");
        }
    }


    // Called when Bluetooth turns off, on the disconnect command, and from onDestroy. The scan is
    // stopped first so that it cannot start reconnections during teardown. Advertising is stopped
    // next, then stored devices are disconnected, client handles are closed, and the server is
    // closed last.
    void shutdown() {
        AppLogger.info(tag, "Shutting down");
        stopBackgroundScan();

        if (advertiser != null) {
            try {
                advertiser.stopAdvertising(advertiseCallback);
            }
            catch (IllegalStateException | SecurityException e) {
                AppLogger.warn(tag, "Unable to stop advertising: " + e.getMessage());
            }
        }
        advertiseState = AdvertiseState.STOPPED;

        HashMap<String, BluetoothDevice> storedDevices = getStoredDevices();
        if (storedDevices != null && !storedDevices.isEmpty()) {
            for (Map.Entry<String, BluetoothDevice> entry : storedDevices.entrySet()) {
                // Passing false keeps each device in storage, so a later init reconnects it. Each
                // call also broadcasts a subscribe result.
                disconnect(entry.getValue(), false);
            }
        }
        connectedDevices.clear();

        // Close active connections
        for (BluetoothGatt gatt : gattByAddress.values()) {
            try {
                gatt.close();
            }
            catch (SecurityException e) {
                AppLogger.warn(tag, "Error closing gatt for " + gatt.getDevice().getAddress());
            }
        }

        gattByAddress.clear();
        stopGattServer();
    }

    private boolean isAddressSubscribed(String address) {
        return  DeviceStorage.StorageProvider.get(NotificationService.this).isStored(address);

    }

    // Updates the server-side connection set and broadcasts a connected or disconnect result with
    // the device as extra. The keep-alive is always removed before being reposted, so at most one
    // copy stays queued. For example, if one of two devices drops, the runnable is removed and
    // reposted once.
    private void updateConnectedDevice(boolean isAdded, BluetoothDevice device) {

        Intent intent;
        if (isAdded) {
            connectedDevices.add(device);
            AppLogger.verbose(tag, "Response sent: ACTION_GATT_SUCCESS_CONNECTED (" + device.getAddress() + ")");
            intent = new Intent(EVENT_CONNECTED_DEVICE);
        }
        else {
            connectedDevices.remove(device);
            AppLogger.verbose(tag, "Response sent: ACTION_GATT_DISCONNECT_RESULT (" + device.getAddress() + ")");
            intent = new Intent(EVENT_DISCONNECT_RESULT);
        }

        intent.putExtra(EXTRA_DATA, device);
        sendBroadcast(intent);

        handler.removeCallbacks(keepAliveRunnable);
        if (!connectedDevices.isEmpty()) {
            handler.post(keepAliveRunnable);
        }
    }

    // Reschedules itself every 2 seconds while devices are connected
    private final Runnable keepAliveRunnable = new Runnable() {
        // Each run only queues the next run 2000 ms later. The chain ends when
        // updateConnectedDevice finds no connected devices or stopGattServer removes it.
        @Override
        public void run() {
            handler.postDelayed(this, 2000L);
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        // retryCount is read after the failure has incremented it. The first and second failures
        // retry with a direct connection; from the third failure onward (retryCount 3), the retry
        // uses autoConnect true.
        private void retryConnect(BluetoothGatt gatt) {
            connect(gatt.getDevice(), retryCount >= 3);
        }

        // Runs on the handler. A successful connect records the handle, bonds if needed and
        // restarts the scan. A successful disconnect closes the handle and broadcasts. Any other
        // status closes the handle, and only status 133 schedules a retry. A successful status
        // with an intermediate state does nothing.
        private void handleConnectionState(int status, int newState, String address, BluetoothGatt gatt, BluetoothDevice device) {
            AppLogger.info(tag, "GATT State Changed. Status: " + gattStatusName(status) + " State: " + connectionStateName(newState));

            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState != BluetoothGatt.STATE_DISCONNECTED) {
                    if (newState == BluetoothGatt.STATE_CONNECTED) {
                        AppLogger.verbose(tag, ">> STATE_CONNECTED");
                        retryCount = 0;
                        gattByAddress.put(address, gatt);
                        boolean isSubscribed = isDeviceSubscribed(device);
                        // Bonding is only started for devices kept in storage, and only when they
                        // have no bond at all. Devices that are already bonding are left alone.
                        if (isSubscribed) {
                            try {
                                int bondState = device.getBondState();
                                if (bondState == BluetoothDevice.BOND_NONE) {
                                    AppLogger.verbose(tag, "Device " + address + " is NOT BONDED. Bonding...");
                                    device.createBond();
                                }
                                else {
                                    AppLogger.verbose(tag, "Device " + address + " is " + bondStateName(bondState));
                                }
                            }
                            catch (SecurityException e) {
                                AppLogger.warn(tag, "Unknown bond state of " + address + ". Missing permission.");
                            }
                        }
                        else {
                            AppLogger.verbose(tag, "Not bonding. Device " + address + " is not in storage.");
                        }
                        // The restart refreshes the address filters. The broadcast reports
                        // connected, with the user-disconnect flag set whenever the device is not
                        // in storage.
                        restartBackgroundScan();
                        sendSubscribeResult(isSubscribed, true, !isDeviceSubscribed(device));
                    }
                }
                else {
                    AppLogger.info(tag, ">> STATE_DISCONNECTED" + address);
                    // The entry is removed before close so that a later connect for this address
                    // does not try to cancel a closed handle.
                    gattByAddress.remove(address);
                    AppLogger.verbose(tag, "Closing GATT");
                    try {
                        gatt.close();
                    }
                    catch (SecurityException e) {
                        AppLogger.warnWithCause(tag, "Unable release GATT interface due to missing BLUETOOTH permission", e);
                    }
                    Intent intent = new Intent(EVENT_DISCONNECT_RESULT);
                    intent.putExtra(EXTRA_DATA, device);
                    sendBroadcast(intent);
                    sendSubscribeResult(isDeviceSubscribed(device), false, !isDeviceSubscribed(device));
                    restartBackgroundScan();
                }
            }
            else {
                try {
                    // 133 is the generic GATT_ERROR status
                    if (status == 133) {
                        retryCount++;
                        AppLogger.verbose(tag, "Retry (" + retryCount + ") in 1 second...");
                        // The closed handle is used only to read its device. connect then opens a
                        // new GATT object for it after one second.
                        handler.postDelayed(() -> retryConnect(gatt), 1000L);
                    }
                    AppLogger.verbose(tag, "Closing GATT");
                    gattByAddress.remove(gatt.getDevice().getAddress());
                    gatt.close();
                }
                catch (SecurityException e) {
                    AppLogger.warnWithCause(tag, "Failed to close GATT", e);
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            AppLogger.info(tag, "onCharacteristicRead UUID: " + characteristic.getInstanceId());
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            BluetoothDevice device = gatt.getDevice();
            String address = gatt.getDevice().getAddress();
            handler.post(() -> handleConnectionState(status, newState, address, gatt, device));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            AppLogger.info(tag, "onServicesDiscovered GATT: " + status);
        }
    };

    // On API 29 and later, the id is the absolute hash of the notification key, which stays the
    // same when a notification is updated. Earlier versions fall back to an id derived from the
    // post time.
    private int getNotificationId(StatusBarNotification notification) {
        if (Build.VERSION.SDK_INT >= 29) {
            return Math.abs(notification.getKey().hashCode());
        }
        else {
            return getLegacyNotificationId(notification);
        }
    }

    private int getUid(StatusBarNotification notification) {
        return notification.getUid();
    }

    // A ByteBuffer is big-endian by default, so getInt(4) returns the low 32 bits of the post
    // time. For example, 0x0000018A12345678 gives 0x12345678, which is 305419896.
    private int getLegacyNotificationId(StatusBarNotification notification) {
        // Create an id to get the notification associated
        long postTime = notification.getPostTime();
        byte[] bytes = ByteBuffer.allocate(8).putLong(postTime).array();

        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        return Math.abs(buffer.getInt(4));
    }

    private BluetoothDevice findDevice(String address) {
        // Get devices from storage
        return DeviceStorage.StorageProvider.get(this).getDevice(address);
    }

    // Keys are collected first and removed afterwards, because removing inside the index loop
    // would shift positions. An entry posted at time t is kept up to now = t + 60000 and removed
    // from t + 60001.
    private void removeExpiredNotifications() {

        List<Integer> notificationsToBeRemoved = new ArrayList<>();

        long now = System.currentTimeMillis();
        synchronized (notificationCache) {

            for (int i = 0; i < notificationCache.size(); i++) {
                StatusBarNotification sbn = notificationCache.valueAt(i);
                if (sbn != null) {
                    long notificationPostTime1 = sbn.getPostTime() + 60000L;
                    if (notificationPostTime1 >= now) {
                        continue;
                    }
                    notificationsToBeRemoved.add(notificationCache.keyAt(i));
                }
            }


            for (Integer integer : notificationsToBeRemoved) {
                notificationCache.remove(integer);
                AppLogger.info(tag, "Removed notification " + integer + " from cache.");
            }
        }
    }

    // TRANSPORT_LE forces an LE link for dual-mode devices. A missing permission is logged and
    // returned as null, which connect treats as failure.
    private BluetoothGatt connectGatt(BluetoothDevice device, boolean autoConnect) {
        try {
            BluetoothGatt gatt = device.connectGatt(getApplicationContext(), autoConnect, gattCallback, BluetoothDevice.TRANSPORT_LE);
            return gatt;
        }
        catch (SecurityException e) {
            AppLogger.warnWithCause(tag, "Connect GATT error", e);
        }
        return null;
    }

    // The map entry is removed whether or not the permission is held. With permission, disconnect
    // is requested at once and close follows 100 ms later on the handler.
    private void cancelConnectionAttempt(BluetoothGatt gatt) {
        AppLogger.verbose(tag, "Cancelling GATT connection attempt with " + gatt.getDevice().getAddress());
        gattByAddress.remove(gatt.getDevice().getAddress());
        if (hasConnectPermission()) {
            gatt.disconnect();
            handler.postDelayed(() -> gatt.close(), 100L);
        }
        else {
            AppLogger.warn(tag, "Can't GATT disconnect, missing BLUETOOTH_CONNECT or BLUETOOTH permission. ");
        }
    }

    // The payload has event flags 0 and category count 1, uses the Notification.category string as
    // category, and the same UID that keys the cache. Attribute requests can therefore refer back
    // to it.
    private byte[] buildSourcePayload(StatusBarNotification sbn, NotificationSource.Event event) {
        return new NotificationSource.NotificationSourceBuilder().setEvent(event).setEventFlags(0).setCategoryID(sbn.getNotification().category).setCategoryCount(1).setNotificationUID(getNotificationId(sbn)).build().toByteArray();
    }

    // The same payload goes to every server-connected device in turn. The value returned is the
    // result for the last device attempted, or false when there is no server or none are
    // connected.
    private boolean sendNotificationEvent(StatusBarNotification sbn, NotificationSource.Event eventitem) {

        AppLogger.verbose(tag, "Sending " + eventitem.name() + " message");

        if (connectedDevices.isEmpty()) {
            AppLogger.warn(tag, "Can't send message, no connected devices found.");
            return false;
        }
        boolean retval = false;

        AppLogger.verbose(tag, "We have " + connectedDevices.size() + " connected device(s)");
        for (BluetoothDevice device : connectedDevices) {

            BluetoothGattCharacteristic characteristic;

            if (gattServer != null) {
                characteristic = gattServer.getService(DeviceProfile.SERVICE_UUID).getCharacteristic(DeviceProfile.CHARACTERISTIC_NOTIFICATION_SOURCE);
                //Prepare the GATT data structure
                if (characteristic != null) {
                    if (sbn != null) {
                        //Set the GATT data structure value
                        characteristic.setValue(buildSourcePayload(sbn, eventitem));
                        // Calling GATT Server
                        try {
                            retval = gattServer.notifyCharacteristicChanged(device, characteristic, false);
                        }
                        catch (SecurityException e) {
                            retval = false;
                            AppLogger.warnWithCause(tag, "Unable to invoke notifyCharacteristicChanged", e);
                        }
                        AppLogger.verbose(tag, (retval) ? "Message sent successfully to " + device.getAddress() : "Message was not sent to " + device.getAddress());
                    }
                }
            }
            else {
                AppLogger.verbose(tag, "GATT server is not available");
            }
        }
        return retval;
    }


    // Only an ongoing notification with the same id as the last forwarded one can be dropped. The
    // gap is measured in whole seconds, so 2999 ms counts as 2 and is dropped. Each drop moves the
    // timestamp forward. For example, posts at 0, 1.5 and 4.9 s send, drop, then send, because
    // 3400 ms counts as 3.
    private boolean shouldSendNotification(StatusBarNotification sbn) {

        // Check if we should send this notification
        if (sbn.isOngoing()) {

            if (lastOngoingNotification != null && sbn.getId() == lastOngoingNotification.getId()) {
                long timeSinceLastPost = (System.currentTimeMillis() - lastOngoingPostTime) / 1000;

                // We want to drop messages under 2 seconds.
                if (timeSinceLastPost <= 2) {
                    // But store the timestamp of the dropped message, to make sure we won't send repeating
                    // notifications if they continue for hours
                    lastOngoingPostTime = System.currentTimeMillis();
                    return false;
                }
                else {
                    lastOngoingNotification = null;
                }
            }
        }

        // Reached for non-ongoing notifications too, so any forwarded post resets the timestamp
        // that the next ongoing comparison uses.
        lastOngoingPostTime = System.currentTimeMillis();

        return true;
    }

    void setTimeOffset(int newTimeOffset) {
        synchronized (lock) {
            timeOffset = newTimeOffset;
        }
    }

    // The keep-alive is removed first, even when there is no server. Both fields are nulled in
    // finally, even if close throws, so the Bluetooth-on receiver and initGattServer will build a
    // new server.
    private void stopGattServer() {
        AppLogger.verbose(tag, "Shutting down GATT server");

        // Stop the keep-alive loop
        handler.removeCallbacks(keepAliveRunnable);
        if (gattServer == null) {
            AppLogger.warn(tag, "Impossible to shutdown GATT server. mGattServer is null");
            return;
        }
        try {
            if (mGattService != null) {
               if (gattServer.removeService(mGattService)) {
                   AppLogger.verbose(tag, "Service " + mGattService.getUuid() + " removed");
               }
               else {
                   AppLogger.verbose(tag, "Failed to remove service " + mGattService.getUuid());
               }
            }
            gattServer.close();
            AppLogger.info(tag, "GATT server closed.");
        }
        catch (SecurityException e) {
            AppLogger.warnWithCause(tag, "Error closing GATT server.", e);
        }
        finally {
            mGattService = null;
            gattServer = null;
        }
    }
    // Builds one address filter per stored device. Scan mode 0 is the low-power mode, and the
    // 60000 ms report delay delivers matches in batches about once a minute. With no stored
    // devices, no scan is started.
    public void startBackgroundScan() {

        HashMap<String, BluetoothDevice> data = getStoredDevices();

        if (data.size() > 0) {
            List<ScanFilter> filters = new ArrayList<ScanFilter>();
            for (BluetoothDevice device : data.values()) {
                filters.add(new ScanFilter.Builder().setDeviceAddress(device.getAddress()).build());
            }

            ScanSettings settings = new ScanSettings.Builder().setLegacy(false).setScanMode(0).setReportDelay(60000L).build();

            AppLogger.verbose(tag, "Started background scanning for " + data.size() + " devices");
            try {
                scanner.startScan(filters, settings, scanCallback);
            }
            catch (IllegalStateException | IllegalArgumentException e) {
                AppLogger.warn(tag, "Scan not started because of error: " + e.getMessage());
            }
        }
        else {
            AppLogger.verbose(tag, "Not starting background scanning as no devices to monitor");
        }
    }

    public void stopBackgroundScan() {
        AppLogger.verbose(tag, "Stopping background scanner");
        scanner.stopScan(scanCallback);
    }

    // Parses the control-point request, looks the UID up in the cache, and fills each requested
    // attribute in place. The reply echoes the command ID and UID. If the notification has expired
    // or was never cached, the reply still goes out, with empty values from fillAttribute.
    private byte[] buildAttributesResponse(byte[] data) {
        NotificationAttributes npAttributes = new NotificationAttributes(data);
        List<Attribute> attributes = npAttributes.getAttributeList();

        final int notificationIdToBeFound = npAttributes.getNotificationUID();
        final StatusBarNotification notification;

        AppLogger.info(tag, "Looking cache for notification id " + notificationIdToBeFound);
        synchronized (notificationCache) {
            notification = notificationCache.get(notificationIdToBeFound, null);
        }
        AppLogger.info(tag, (notification == null) ? "Sorry, no " + notificationIdToBeFound + " notification is found in cache" : "Success, notification " + notificationIdToBeFound + " is found in cache");

        for (int i = 0; i < attributes.size(); i++) {
            attributes.set(i, fillAttribute(notification, attributes.get(i)));
        }

        NotificationAttributesResponse att = new NotificationAttributesResponse.NotificationAttributesResponseBuilder().setCommandID(npAttributes.getCommandID()).setNotificationUID(npAttributes.getNotificationUID()).setAttributes(attributes).build();
        return att.toByteArray();
    }

    // Attribute IDs 0 to 5 map to package, title, a fixed single-space subtitle, message text,
    // message byte length as a decimal string, and post time. Unknown IDs become empty. Lengths
    // are byte counts in the default charset, cast to short. For example, a text of "héllo" is 6
    // UTF-8 bytes, so ID 4 yields "6" with length 1.
    private Attribute fillAttribute(StatusBarNotification sbn, Attribute attribute) {
        String formatPostTime;
        switch (attribute.getAttributeID()) {
        // App identifier
        case 0:
            if (!(sbn == null)) {
                attribute.setAttribute(sbn.getPackageName());
                attribute.setAttributeLength((short) sbn.getPackageName().getBytes().length);
            }
            else {
                attribute.setAttribute("");
                attribute.setAttributeLength((short) 0);
            }
            break;
        // Title
        case 1:
            if (!(sbn == null)) {
                String title = sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE, "").toString();
                attribute.setAttribute(title);
                attribute.setAttributeLength((short) title.getBytes().length);
            }
            else {
                attribute.setAttribute("");
                attribute.setAttributeLength((short) 0);
            }
            break;
        // Subtitle
        case 2:
            attribute.setAttribute(" ");
            attribute.setAttributeLength((short) " ".getBytes().length);
            break;
        // Message
        case 3:
            String msg = "";
            if (sbn != null) {
                try {
                    msg = sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT, "").toString();
                }
                catch (NullPointerException e) {
                    AppLogger.warn(tag, e.getMessage());
                    msg = "";
                }
            }

            attribute.setAttribute(msg);
            attribute.setAttributeLength((short) msg.getBytes().length);
            break;
        // Message size
        case 4:
            String msgz = "";
            if (sbn != null) {
                try {
                    msgz = sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT, "").toString();
                }
                catch (NullPointerException e) {
                    AppLogger.warn(tag, e.getMessage());
                    msgz = "";
                }
            }

            attribute.setAttribute(String.valueOf(msgz.getBytes().length));
            attribute.setAttributeLength((short) String.valueOf(msgz.getBytes().length).getBytes().length);
            break;
        // Date
        case 5:
            if (sbn != null) {
                formatPostTime = formatPostTime(sbn.getPostTime());
                attribute.setAttribute(formatPostTime);
                attribute.setAttributeLength((short) formatPostTime.getBytes().length);
            }
            else {
                attribute.setAttribute("");
                attribute.setAttributeLength((short) 0);
            }
            break;
        default:
            attribute.setAttribute("");
            attribute.setAttributeLength((short) "".getBytes().length);
            break;
        }
        return attribute;
    }

    // Formats with the device's default time zone into a 15-character form: date digits, a literal
    // T, then time digits. A new formatter is made per call.
    private String formatPostTime(long sbnPostTime) {
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US);
        return sdf.format(sbnPostTime);
    }

    // Membership is found by the equals method of BluetoothDevice, which compares addresses. Only
    // server-side connections count here.
    private boolean isDeviceConnected(BluetoothDevice device) {
        boolean isFind = false;
        if (!connectedDevices.isEmpty()) {
            for (BluetoothDevice connect : connectedDevices) {
                if (connect.equals(device)) {
                    isFind = true;
                    AppLogger.debug(tag, "Device " + device.getAddress() + " is CONNECTED");
                    return isFind;
                }
            }
        }
        AppLogger.debug(tag, "Device " + device.getAddress() + " is DISCONNECTED");
        return isFind;
    }

    private HashMap<String, BluetoothDevice> getStoredDevices() {
        return DeviceStorage.StorageProvider.get(this).getDevices();
    }

    // RECEIVER_NOT_EXPORTED means only broadcasts from this app's own process or package reach the
    // command receiver.
    private void registerCommandReceiver() {
        // Register for broadcasts
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(EVENT_INIT);
        intentFilter.addAction(EVENT_STATE);
        intentFilter.addAction(EVENT_CONNECT);
        intentFilter.addAction(EVENT_DISCONNECT);
        intentFilter.addAction(EVENT_DISCONNECT_DEVICE);
        intentFilter.addAction(EVENT_STOP_SERVICE);
        intentFilter.addAction(EVENT_DEVICE_SUBSCRIBE);
        intentFilter.addAction(EVENT_DISCONNECT_DEVICE_SERVICE);
        intentFilter.addAction(EVENT_RECONNECT);
        commandReceiver.registerReceiver2(this, intentFilter);
        AppLogger.verbose(this.getClass().getSimpleName(), "Broadcast filter initialized");
    }


    // Static so that other components can register for this service's result broadcasts without
    // holding the instance.
    public static IntentFilter getResultFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(EVENT_INIT_RESULT);
        intentFilter.addAction(EVENT_CONNECT_RESULT);
        intentFilter.addAction(EVENT_DISCONNECT_RESULT);
        intentFilter.addAction(EVENT_STATE_RESULT);
        intentFilter.addAction(EVENT_CHANGE_STATE);
        intentFilter.addAction(EVENT_CONNECTED_DEVICE);
        intentFilter.addAction(EVENT_IF_DEVICE_SUBSCRIBE);
        return intentFilter;
    }

    // The scanner is obtained before anything can start a scan. The server is only built up front
    // when devices are already stored; otherwise the service waits for an init or connect command.
    @Override
    public void onCreate() {
        super.onCreate();
        scanner = BluetoothLeScannerCompat.getScanner();
        registerCommandReceiver();
        registerReceiver(stateBluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        registerReceiver(bondStateReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));

        if (!getStoredDevices().isEmpty()) {
            initGattServer();
        }

        AppLogger.info(tag, "Notification service Created");
    }

    boolean lacksConnectPermission() {
        boolean hasPermission = this.hasConnectPermission();
        return !hasPermission;
    }

    // Only logs bond transitions. A missing state extra defaults to -1, which bondStateName
    // reports as UNKNOWN.
    private final BroadcastReceiver bondStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
            int previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1);

            String strState = bondStateName(bondState);
            String strPreviousState = bondStateName(previousBondState);

            AppLogger.verbose(tag, "BOND_STATE_CHANGED (" + device.getAddress() + ", " + strPreviousState + " -> " + strState + ")");
        }
    };

    // Notifies only the device that wrote the request, on the data-source characteristic. It
    // requires gattServer and its service to exist, which holds while write requests are arriving.
    boolean sendAttributesNotification(BluetoothDevice device, byte[] value) {
        BluetoothGattCharacteristic characteristic = gattServer.getService(DeviceProfile.SERVICE_UUID).getCharacteristic(DeviceProfile.CHARACTERISTIC_DATA_SOURCE);

        byte[] bytes = buildAttributesResponse(value);
        boolean retval = false;

        if (bytes == null) {
            return retval;
        }
        characteristic.setValue(bytes);

        try {
            retval = gattServer.notifyCharacteristicChanged(device, characteristic, false);
        }
        catch (SecurityException e) {
            AppLogger.warnWithCause(tag, "Error invoking notifyCharacteristicChanged", e);
        }
        AppLogger.verbose(tag, "Attributes Notifications = " + retval);
        AppLogger.verbose(tag, "Count connected device: " + connectedDevices.size());

        return retval;
    }

    // Log helper. Connecting and disconnecting states come out as UNKNOWN.
    String connectionStateName(int state) {
        switch (state) {
            case BluetoothGatt.STATE_CONNECTED:
                return "STATE_CONNECTED";
            case BluetoothGatt.STATE_DISCONNECTED:
                return "STATE_DISCONNECTED";
            default:
                return "UNKNOWN";
        }
    }

    String bondStateName(int bondState) {
        switch (bondState) {
            case BluetoothDevice.BOND_BONDING:
                return "BOND_BONDING";
            case BluetoothDevice.BOND_BONDED:
                return "BOND_BONDED";
            case BluetoothDevice.BOND_NONE:
                return "BOND_NONE";
            default:
                return "UNKNOWN";
        }
    }

    // Log helper. Every status other than success is shown as UNKNOWN with its number, including
    // 133.
    String gattStatusName(int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            return "GATT_SUCCESS";
        }
        return "UNKNOWN (" + status + ")";
    }

    // A null address answers with all three flags false. Otherwise subscribed means the address is
    // in storage, connected means a server-side connection exists, and the user-disconnect flag is
    // simply the inverse of subscribed.
    void checkSubscription(String address) {
        AppLogger.verbose(tag, "Checking subscription state on device " + address);
        if (address == null) {
            AppLogger.verbose(tag, "Response sent: ACTION_GATT_IF_DEVICE_SUBSCRIBE (null)");
            sendSubscribeResult(false, false, false);
            return;
        }

        boolean isSubscribed = isAddressSubscribed(address);
        BluetoothDevice device = findDevice(address);
        boolean isConnected = (device != null) && isDeviceConnected(device);
        sendSubscribeResult(isSubscribed, isConnected, !isSubscribed);

    }

    // Every subscribe result, whether from commands, connection events or disconnect, goes out
    // under this single action with three boolean extras.
    void sendSubscribeResult(boolean isSubscribed, boolean isConnected, boolean userDisconnect) {
        AppLogger.verbose(tag, "Response sent: ACTION_GATT_IF_DEVICE_SUBSCRIBE (" + "IsSubscribed: " + isSubscribed + ", IsConnected: " + isConnected + ", IsDisconnectedByUser: " + userDisconnect);
        Intent f = new Intent(EVENT_IF_DEVICE_SUBSCRIBE);
        f.putExtra(EXTRA_DATA, isSubscribed);
        f.putExtra(EXTRA_DATA_CONNECTION, isConnected);
        f.putExtra(EXTRA_IF_USER_DISCONNECTED, userDisconnect);
        sendBroadcast(f);
    }

    // Adds a second handler hop, so the set update runs after whatever the handler already has
    // queued.
    void notifyConnectionState(BluetoothDevice device, boolean isConnected) {

        handler.post(() -> updateConnectedDevice(isConnected, device));
    }

    boolean isDeviceSubscribed(BluetoothDevice device) {
        return isAddressSubscribed(device.getAddress());
    }

    // API 30 (R) and below need the legacy BLUETOOTH permission, and later versions need
    // BLUETOOTH_CONNECT. A denial is logged on every check.
    private boolean hasConnectPermission() {
        String permission = Build.VERSION.SDK_INT <= Build.VERSION_CODES.R ? Manifest.permission.BLUETOOTH : Manifest.permission.BLUETOOTH_CONNECT;

        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        AppLogger.warn(tag, "Error, BLUETOOTH_CONNECT or BLUETOOTH permission is DENIED");
        return false;
    }

    // Mirrors hasConnectPermission but returns the inverse. It uses BLUETOOTH_ADMIN up to API 30
    // and BLUETOOTH_ADVERTISE after that.
    private boolean lacksAdvertisePermission() {
        String  permission;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            permission = Manifest.permission.BLUETOOTH_ADMIN;
        }
        else {
            permission = Manifest.permission.BLUETOOTH_ADVERTISE;
        }
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
            AppLogger.warn(tag, "Error, BLUETOOTH_ADVERTISE or BLUETOOTH permission is DENIED");
            return true;
        }
        return false;
    }

    // STATE_CONNECTED is sent when advertising is running, and STATE_DISCONNECTED when it failed
    // to start.
    void sendInitResult(int initResult) {
        AppLogger.verbose(tag, "Response sent ACTION_GATT_INIT_RESULT (" + initResult + ")");
        Intent r = new Intent(EVENT_INIT_RESULT);
        r.putExtra(EXTRA_DATA, initResult);
        sendBroadcast(r);
    }


    // Saves the device so that connectToStoredDevices, the scan filters and subscription checks
    // include it.
    void storeDevice(BluetoothDevice device) {
        DeviceStorage.StorageProvider.get(this).save(device);
    }


    // shutdown runs before the receivers are unregistered. Both plain receivers were registered
    // unconditionally in onCreate, so they are always registered at this point.
    @Override
    public void onDestroy() {
        super.onDestroy();

        shutdown();

        commandReceiver.unregisterReceiver2(this);

        unregisterReceiver(stateBluetoothReceiver);
        unregisterReceiver(bondStateReceiver);

        AppLogger.info(tag, "Notification service destroyed");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.info(tag, "Notification service started");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        AppLogger.info(tag, ">> onListenerConnected");

        // Set once the system binds the listener. Until then, posted notifications are logged and
        // filtered but never cached or sent.
        listenerConnected = true;
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();

        listenerConnected = false;
        AppLogger.info(tag, ">> onListenerDisconnected");
    }

    // Flow: reject null, derive the id, log, apply the filter, then require a bound listener. Then
    // throttle packages flagged by the filter's package check, expire the cache and tracker,
    // choose ADDED or UPDATED, cache the notification, announce it, and record the metadata only
    // when the announcement succeeded.
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        AppLogger.info(tag, ">>> onNotificationPosted - received system notification >>>");

        if (sbn == null) {
            AppLogger.warn(tag, "Notification is null");
            return;
        }

        int notificationId = getNotificationId(sbn);
        AppLogger.debug(tag, "Notification ( " + notificationId + ")  content: " + sbn);

        AppLogger.info(tag, "Notification [Package: " + sbn.getPackageName() + "\n uid: " + ((Build.VERSION.SDK_INT >= 29) ? sbn.getUid() : "N/A") + "\n id: " + sbn.getId() + "\n title: " + sbn.getNotification().extras.get(Notification.EXTRA_TITLE) + "\n text: " + sbn.getNotification().extras.get(Notification.EXTRA_TEXT) + "\n ticker: " + sbn.getNotification().tickerText + "\n key: " + sbn.getKey() + "\n isGroup: " + ((Build.VERSION.SDK_INT >= 24) ? sbn.isGroup() : "N/A") + "\n isOngoing: " + sbn.isOngoing() + "\n isClearable: " + sbn.isClearable() + "\n category: " + sbn.getNotification().category + "\n priority: " + sbn.getNotification().priority + "\n group: " + sbn.getNotification().getGroup() + "\n post time: " + sbn.getPostTime());

        // Check if we should filter out this notification
        if (FilterNotifications.shouldBeFilteredOut(sbn)) {
            AppLogger.info(tag, "Notification " + notificationId + " is filtered");
            return;
        }

        if (listenerConnected) {

            boolean ignoreMessage = false;

            // Check if we should send this notification
            if (FilterNotifications.isViber(sbn.getPackageName())) {

                AppLogger.info(tag, "Notification " + notificationId + " is a Viber notification");

                ignoreMessage = !shouldSendNotification(sbn);
            }

            if (ignoreMessage) {
                AppLogger.info(tag, "Notification " + notificationId + " is ignored");
                return;
            }

            // Check and remove expired notifications from the cache and status tracker
            removeExpiredNotifications();
            sentStatusTracker.removeExpiredStatuses();

            NotificationSource.Event event;

            if (notificationCache.indexOfKey(notificationId) >= 0) {
                event = NotificationSource.Event.NOTIFICATION_UPDATED;
            }
            else {
                event = NotificationSource.Event.NOTIFICATION_ADDED;
            }

            synchronized(notificationCache) {
                notificationCache.put(notificationId, sbn);
                AppLogger.info(tag, "Notification " + notificationId + " is added to cache");
            }

            // Set for every notification that gets this far, not only ongoing ones. The next
            // ongoing post is compared against its id.
            lastOngoingNotification = sbn;

            boolean result = sendNotificationEvent(sbn, event);

            if (!result) {
                return;
            }

            // This marks the notification as not fully sent, with a fresh timestamp. It stays that
            // way until a device fetches its attributes or 60 s pass.
            sentStatusTracker.markMetadataSent(notificationId);
        }
    }

    @Override
    public void onNotificationRankingUpdate(RankingMap rankingMap) {
        super.onNotificationRankingUpdate(rankingMap);
        AppLogger.info(tag, ">>> onNotificationRankingUpdate");
        AppLogger.info(tag, "Current filter: " + getCurrentInterruptionFilter());
    }

    // A removal is forwarded only when isFullySent is true, which includes ids the tracker never
    // saw or has expired. A notification announced less than 60 s ago whose attributes were never
    // fetched is neither removed from the cache nor announced as removed.
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn, RankingMap rankingMap, int reason) {
        AppLogger.info(tag, ">>> onNotificationRemoved");

        super.onNotificationRemoved(sbn, rankingMap, reason);

        if (FilterNotifications.shouldBeFilteredOut(sbn)) {
            AppLogger.verbose(tag, "Notification is filtered!");
            return;
        }

        // Extracted only to decide whether to log the post time. A missing text defaults to a
        // single space, so this is never empty.
        String ticker = sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT, " ").toString();

        if (!TextUtils.isEmpty(sbn.getPackageName()) && !ticker.isEmpty()) {
            // Found a valid notification
            AppLogger.verbose(tag, "Notification posted time: " + sbn.getPostTime());
        }

        int notificationId = getNotificationId(sbn);

        boolean emptynote = sentStatusTracker.isFullySent(notificationId);
        if (!emptynote) {
            AppLogger.warn(tag, "NOTIFICATION_REMOVED message for notification " + notificationId + " is not sent");
            return;
        }

        synchronized(notificationCache) {
            notificationCache.remove(notificationId);
            AppLogger.verbose(tag, "Notification " + notificationId + " removed from cache");
        }

        sendNotificationEvent(sbn, NotificationSource.Event.NOTIFICATION_REMOVED);
    }

    // Cancels any existing handle for the address, opens a new GATT client, starts bonding if the
    // device has none, records the handle and calls connect. The outcome arrives later in
    // gattCallback. IllegalArgumentException and SecurityException from this sequence are logged.
    void connect(BluetoothDevice infoBluetooth, Boolean autoConnect) {

        if (infoBluetooth == null) {
            AppLogger.info(tag, "Connection skipped - infoBluetooth is null");
            return;
        }

        try {

            BluetoothGatt gatt = gattByAddress.get(infoBluetooth.getAddress());

            if (gatt != null) {
                cancelConnectionAttempt(gatt);
            }

            AppLogger.verbose(tag, "Connecting to " + infoBluetooth.getAddress());
            gatt = connectGatt(infoBluetooth, autoConnect);
            if (gatt == null) {
                AppLogger.warn(tag, "Error, unable to get BluetoothGatt object");
                return;
            }
            try {
                int bondState = gatt.getDevice().getBondState();
                if (bondState == BluetoothDevice.BOND_NONE) {
                    gatt.getDevice().createBond();
                }
            }
            catch (SecurityException e) {
                AppLogger.warnWithCause(tag, "Unable to get BOND state. Missing permission", e);
            }
            gattByAddress.put(infoBluetooth.getAddress(), gatt);
            if (!gatt.connect()) {
                AppLogger.warn(tag, "Connection attempt to " + infoBluetooth.getAddress() + " failed.");
            }
        }
        catch (IllegalArgumentException | SecurityException e) {
            AppLogger.warn(tag, e.getMessage());
        }
    }

    // Forgetting happens first, so the closing broadcast already reports not subscribed. The live
    // state decides the action: disconnect if connected, cancel if still connecting, nothing
    // otherwise. The subscribe result is broadcast in every case.
    void disconnect(BluetoothDevice device, boolean forget) {
        AppLogger.info(tag, "Disconnecting from device " + device.getAddress());
        if (forget) {
            forgetDevice(device);
        }
        BluetoothGatt gatt = gattByAddress.get(device.getAddress());
        if (gatt != null) {
            int connectionState = mBluetoothManager.getConnectionState(device, BluetoothGatt.GATT);
            if (connectionState == BluetoothGatt.STATE_CONNECTED) {
                AppLogger.verbose(tag, "Device " + device.getAddress() + " is connected - disconnecting");
                gatt.disconnect();
            }
            else if (connectionState == BluetoothGatt.STATE_CONNECTING) {
                AppLogger.verbose(tag, "Still connecting to  " + device.getAddress() + ". Trying to cancel...");
                cancelConnectionAttempt(gatt);
            }
            else {
                AppLogger.verbose(tag, "Device " + device.getAddress() + "is disconnected or being disconnected. Do nothing  ");
            }
        }
        AppLogger.verbose(tag, "Device is already disconnected.");
        sendSubscribeResult(isDeviceSubscribed(device), false, forget);
    }

    // The registered flag makes unregisterReceiver2 safe to call twice. It always returns false.
    class CommandReceiver extends BroadcastReceiver {

        private boolean registered;

        public Intent registerReceiver2(Context context, IntentFilter intentFilter) {
            AppLogger.info(tag,"register");
            registered = true;
            return ContextCompat.registerReceiver(context, this, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        public boolean unregisterReceiver2(Context context) {
            AppLogger.info(tag,"unregister");
            if (registered) {
                context.unregisterReceiver(this);
                this.registered = false;
            }
            return false;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            AppLogger.info(tag, "Request received: " + action);

            if (action != null) {

                switch (action) {

                    // AdvertiseState is an enum and therefore Serializable, so it travels as the
                    // extra directly.
                    case EVENT_STATE:
                        AppLogger.verbose(tag, "Response sent: ACTION_GATT_STATE_RESULT (" + advertiseState.name() + ")");
                        Intent intent1 = new Intent(EVENT_STATE_RESULT);
                        intent1.putExtra(EXTRA_DATA, advertiseState);
                        sendBroadcast(intent1);
                        break;
                    // The background scan is stopped first. When advertising is already running,
                    // the device is stored and connected at once. Otherwise it is stored and
                    // initGattServer runs, and the advertise callback then connects all stored
                    // devices including this one.
                    case EVENT_CONNECT:
                    case EVENT_RECONNECT:
                         stopBackgroundScan();
                        if (advertiseState == AdvertiseState.STARTED) {
                            BluetoothDevice device = intent.getParcelableExtra(EXTRA_DATA);
                            storeDevice(device);
                            connectDevice(device);
                        }
                        else {
                            storeDevice(intent.getParcelableExtra(EXTRA_DATA));
                            initGattServer();
                        }
                        break;
                    // The extra here is an address string. It is turned into a device through the
                    // default adapter, then disconnected and removed from storage.
                    case EVENT_DISCONNECT_DEVICE_SERVICE:
                        String idserv = intent.getStringExtra(EXTRA_DATA);
                        BluetoothDevice device1 = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(idserv);
                        disconnect(device1, true);
                        break;
                    case EVENT_DEVICE_SUBSCRIBE:
                        String daddress = intent.getStringExtra(EXTRA_DATA);
                        checkSubscription(daddress);
                        break;
                    case EVENT_DISCONNECT:
                        shutdown();
                        break;
                    case EVENT_STOP_SERVICE:
                        Intent stop = new Intent(context, NotificationService.class);
                        context.stopService(stop);
                        break;
                    // The extra is a DeviceInfoBluetooth and only its address is used. An address
                    // not in storage gets a result of not subscribed and disconnected by the user.
                    // A null extra only stops the scan.
                    case EVENT_DISCONNECT_DEVICE:
                        stopBackgroundScan();
                        DeviceInfoBluetooth id = intent.getParcelableExtra(EXTRA_DATA);
                        if (id != null) {
                            BluetoothDevice data = DeviceStorage.StorageProvider.get(getApplicationContext()).getDevice(id.getAddress());
                            if (data != null) {
                            disconnect(data, true);
                            }
                            else
                                sendSubscribeResult(false, false, true);
                        }
                        break;
                    // When advertising is already running, the result is sent at once. Otherwise
                    // the result comes later from advertiseCallback, or not at all if
                    // initGattServer returns early.
                    case EVENT_INIT:
                        if (advertiseState == AdvertiseState.STARTED) {
                            sendInitResult(BluetoothGatt.STATE_CONNECTED);
                        }
                        else {
                            initGattServer();
                        }
                        break;
                }
            }
        }

    }

    // A user-driven connect is direct (autoConnect false), unlike scan-driven reconnects.
    void connectDevice(BluetoothDevice device) {
        connect(device, Boolean.FALSE);
    }

    // Tracks notification ids between the metadata announcement and the attribute fetch.
    // markMetadataSent adds or resets an entry to not sent, markSent removes it, and
    // removeExpiredStatuses drops entries 60 s old. An id without an entry counts as fully sent.
    // Methods are synchronized on the tracker on top of the synchronized map.
    static class SentStatusTracker {

        private static final String tag = "NotificationService$k";
        private final Map<Integer, SentStatus> statuses;

        public SentStatusTracker() {
            statuses = Collections.synchronizedMap(new HashMap<Integer, SentStatus>());
        }

        /**
         * Uses the iterator's remove so that deleting entries during the walk is allowed. An entry
         * stamped at t goes once now reaches t + 60000.
         */
        public synchronized void removeExpiredStatuses() {
            Iterator<Map.Entry<Integer, SentStatus>> iterator = statuses.entrySet().iterator();
            long now = System.currentTimeMillis();
            while (iterator.hasNext()) {
                Map.Entry<Integer, SentStatus> entry = iterator.next();
                if (now - entry.getValue().getTimestamp() >= 60000L) {
                    AppLogger.verbose(tag, "Removed expired notification status for notification " + entry.getKey());
                    iterator.remove();
                }
            }
        }

        /**
         * An absent entry returns true, so notifications that were never announced, or whose
         * attributes were fetched, can be removed at once.
         */
        public synchronized boolean isFullySent(int i) {
            boolean retval;

            SentStatus status = statuses.get(i);
            if (status != null) {
                retval = status.isSent();
            } else {
                retval = true;
            }

            AppLogger.verbose(tag, "isNotification " + i + " fully sent? " + retval);
            return retval;
        }

        /**
         * Ids without a metadata entry are ignored. Removing the entry is what makes later
         * isFullySent calls return true.
         */
        public synchronized void markSent(int i) {
            SentStatus status = statuses.get(i);
            if (status == null) {
                return;
            }

            status.setSent(Boolean.TRUE);
            statuses.remove(i);
            AppLogger.verbose(tag, "Marked content as sent for notification " + i);
        }

        /**
         * An existing entry is reused and reset, so a repeat announcement clears any earlier state
         * and restarts its 60 s window.
         */
        public synchronized void markMetadataSent(int i) {
            SentStatus status = statuses.get(i);
            if (status == null) {
                status = new SentStatus();
            }
            status.setSent(Boolean.FALSE);
            status.setTimestamp(System.currentTimeMillis());
            statuses.put(i, status);
            AppLogger.verbose(tag, "Marked metadata as sent for notification " + i);
        }
    }

    // Holds one id's delivery flag and the time its metadata was last announced. The timestamp
    // stays 0 until markMetadataSent sets it.
    private static class SentStatus {
        private Boolean sent = Boolean.FALSE;
        private long timestamp;

        public Boolean isSent() {
            return sent;
        }

        public void setSent(Boolean bool) {
            sent = bool;
        }

        public void setTimestamp(long ts) {
            this.timestamp = ts;
        }

        public long getTimestamp() {
            return this.timestamp;
        }
    }

}
