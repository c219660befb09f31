package network;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.network.Endpoints;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

import java.util.List;

/**
 * Receiver which listens for the change in state of the Wifi supplicant. When the supplicant state
 * changes it determines whether there is a default host and if so notifies others about the change.
 */
public final class WifiConnectionReceiver extends BroadcastReceiver {
    /**
     * This field is volatile so that the unlocked first check in getInstance sees a fully
     * constructed receiver.
     */
    private static volatile WifiConnectionReceiver instance;

    private WifiHostDetectionTask detectionTask;
    private NetworkInfoProvider connectivityHelper;

    private WifiManager wifiManager;
    /**
     * Guards defaultHost, which the detection task writes on a pool thread while getDefaultHost
     * reads it on other threads.
     */
    private final Object lock = new Object();
    // Default host
    private String defaultHost = Endpoints.of("setup.host", "172.18.17.1");

    /**
     * Cancels the detection task.
     */
    private void cancelDetectionTask() {
        // cancel(true) also interrupts the task. The task's loop checks isCancelled on every pass,
        // so it stops polling.
        if (detectionTask != null && detectionTask.getStatus() != AsyncTask.Status.FINISHED) {
            detectionTask.cancel(true);
        }
    }

    /**
     * Starts the detection task.
     */
    private void startDetectionTask(final Context context,
                                    final WifiManager wifiManager,
                                    final NetworkInfoProvider connectivityHelper) {
        detectionTask = new WifiHostDetectionTask(
                context, wifiManager, connectivityHelper);
        // The thread pool executor is used so the task does not wait behind other AsyncTasks
        // queued on the serial executor.
        detectionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static WifiConnectionReceiver getInstance() {
        if (WifiConnectionReceiver.instance == null) {
            synchronized (WifiConnectionReceiver.class) {
                // This second check inside the lock ensures that two racing callers create only
                // one receiver.
                if (WifiConnectionReceiver.instance == null) {
                    WifiConnectionReceiver.instance = new WifiConnectionReceiver();
                }
            }
        }
        return WifiConnectionReceiver.instance;
    }

    /**
     * Returns the connectivity helper to inspect the active network information or
     * <code>null</code> if the connectivity service is not available.
     */
    private NetworkInfoProvider getConnectivityHelper(Context context) {
        // If the connectivity service is missing, this stays null and is retried on the next call.
        // The task then assumes a connection.
        if (connectivityHelper == null) {
            ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                connectivityHelper = new NetworkInfoProvider(manager);
            }
        }
        return connectivityHelper;
    }

    /**
     * Returns the wifi manager.
     */
    private WifiManager getWifiManager(Context context) {
        if (wifiManager == null) {
            // The application context is used, so the cached manager does not keep the receiver's
            // context alive.
            wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        return wifiManager;
    }

    /**
     * Returns the default host.
     */
    public String getDefaultHost() {
        synchronized (lock) {
            return defaultHost;
        }
    }

    /**
     * Called when a broadcast for the intended filter which we are registered to receive is fired by Android's broadcast system.
     *
     * @param context The context in which the receiver is running.
     * @param intent  The intent being received.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        // Other broadcasts are ignored.
        if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
            WifiManager currentWifiManager = getWifiManager(context);

            WifiInfo connectionInfo = currentWifiManager.getConnectionInfo();
            // Only a completed supplicant state restarts detection. Other states leave any running
            // task untouched.
            if (connectionInfo != null && connectionInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                cancelDetectionTask();
                startDetectionTask(context, currentWifiManager, getConnectivityHelper(context));
            }
        }
    }

    /**
     * Asynchronous task to detect default host after the Wifi supplicant has changed its state.
     */
    private final class WifiHostDetectionTask extends AsyncTask<Void, Void, Void> {
        private final Context context;
        private final WifiManager wifiManager;
        private final NetworkInfoProvider connectivityHelper;

        WifiHostDetectionTask(final Context context,
                              final WifiManager wifiManager,
                              final NetworkInfoProvider connectivityHelper) {
            this.context = context;
            this.wifiManager = wifiManager;
            this.connectivityHelper = connectivityHelper;
        }

        private boolean hasConnectedNetwork(List<NetworkInfo> networkInfos) {
            // A null list counts as no connection.
            if (networkInfos != null) {
                for (int i = 0; i < networkInfos.size(); i++) {
                    NetworkInfo networkInfo = networkInfos.get(i);
                    if (networkInfo.isConnected()) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Check whether the network is available.
         */
        private boolean isNetworkAvailable() {
            // Without the connectivity helper a connection is assumed.
            if (connectivityHelper == null) {
                return true;
            }
            List<NetworkInfo> wifiNetworkInfos = connectivityHelper.getNetworkInfos(ConnectivityManager.TYPE_WIFI);
            List<NetworkInfo> mobileNetworkInfos = connectivityHelper.getNetworkInfos(ConnectivityManager.TYPE_MOBILE);
            // A connected network of either type is enough.
            return hasConnectedNetwork(wifiNetworkInfos) || hasConnectedNetwork(mobileNetworkInfos);
        }

        /**
         * Whether Wifi supplicant state is connected
         */
        private boolean isSupplicantCompleted(final WifiInfo connectionInfo) {
            return connectionInfo != null &&
                    connectionInfo.getSupplicantState() == SupplicantState.COMPLETED;
        }


        protected Void runDetection(Void... params) {
            String currentHost;

            while (!isCancelled()) {
                // This is the host before this pass. It decides whether the change broadcast is
                // sent.
                currentHost = defaultHost;
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                if (isSupplicantCompleted(connectionInfo) && isNetworkAvailable()) {
                    int ipAddress = connectionInfo.getIpAddress();
                    // Zero means no address has been assigned yet, so polling continues.
                    if (ipAddress != 0) {
                        // Default access point host
                        String newHost = Endpoints.of("setup.host", "172.18.17.1");

                        // Addresses in the 192.168.1.* network keep polling
                        if ((ipAddress & 0xFF) != 192 ||      // First byte is not 192
                                ((ipAddress >> 8) & 0xFF) != 168 ||  // Second byte is not 168
                                ((ipAddress >> 16) & 0xFF) != 1) {    // Third byte is not 1
                            // On a 192.168.1.* address, or when the DHCP info is null, no
                            // broadcast is sent and the loop polls again until cancelled.
                            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                            if (dhcpInfo != null) {
                                int gw = dhcpInfo.gateway;
                                if (gw != 0) {
                                    // Use the gateway provided by DHCP as the default host
                                    String gwHost = (gw & 0xFF) + "." + (gw >> 8 & 0xFF) + "." + (gw >> 16 & 0xFF) + "." + (gw >> 24 & 0xFF);
                                    newHost = gwHost;
                                }
                                synchronized (lock) {
                                    defaultHost = newHost;
                                }

                                // The comparison uses the snapshot taken before this pass, so it
                                // reports only a real change across the pass.
                                if (!newHost.equals(currentHost)) {
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.smartatoms.jalvazo.net.WifiConnectionReceiver.ACTION_DEFAULT_HOST_CHANGED"));
                                }

                                // The completion broadcast is sent even when the gateway is zero,
                                // in which case the host is the fallback.
                                Intent intent = new Intent("com.smartatoms.jalvazo.net.WifiConnectionReceiver.ACTION_SUPPLICANT_STATE_COMPLETED_AND_IP_ADDRESS_ASSIGNED");
                                intent.putExtra("EXTRA_IP", ipAddress);
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                // Detection ends after one successful pass.
                                return null;
                            }
                        }
                    }
                }
                try {
                    // Polls every 100 ms. An interrupt from cancel(true) is swallowed here, and
                    // the loop then exits through isCancelled.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // Carry on....
                }
            }
            return null;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return runDetection(params);
        }
    }
}
