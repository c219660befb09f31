/*
 * Builds device API URLs and runs GET requests through RequestRunner, either for a full or partial
 * device status report or for a short info record. A request goes either to a stored device's host
 * over HTTPS or to the default host reported by WifiConnectionReceiver over plain HTTP. After a
 * successful status call for a known device id, each parsed section is pushed to the shared
 * DeviceInfoListener. The caller gets the RequestResult as well as those listener updates.
 */
package app.jalvazo.net;

import android.net.Uri;
import android.text.TextUtils;

import com.google.api.client.http.HttpRequestFactory;
import com.jalvazo.platform.client.RequestResult;
import com.jalvazo.platform.model.device.DeviceInfo;
import com.jalvazo.platform.model.device.DeviceInfoInfo;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.model.local.DeviceVO;

import app.lifecycle.DeviceInfoListener;
import app.lifecycle.DeviceInfoListenerProvider;
import app.util2.AppLogger;
import app.util2.Preconditions2;
import network.WifiConnectionReceiver;

public abstract class DeviceApi {

    /**
     * Only the host is checked, and a null device throws NullPointerException.
     */
    static void validate(DeviceVO device) {
        requireHost(device);
    }

    public static String buildUrl(String host, String path, boolean secure) {
        final int initSize = "https://".length() + host.length();
        return new StringBuilder(initSize)
                .append(secure ? "https://" : "http://")
                .append(host)
                .append(path)
                .toString();
    }

    private static void requireHost(DeviceVO device) {
        // TextUtils.isEmpty treats null and "" the same, so both throw.
        if (TextUtils.isEmpty(device.host)) {
            throw new IllegalArgumentException("DeviceVO host must not be null nor empty");
        }
    }

    public static String getApiHost() {
        return WifiConnectionReceiver.getInstance().getDefaultHost();
    }

    public static String getApiPath() {
        return "/api/v1";
    }

    public static abstract class DeviceRequests {

        /**
         * Built once when the class loads. The check path extends the upgrade path, so it ends in
         * "/upgrade/check".
         */
        private static final String INFO_PATH = getApiPath().concat("/info");
        private static final String UPGRADE_PATH = getApiPath().concat("/upgrade");
        private static final String CHECK_PATH = UPGRADE_PATH.concat("/check");

        /**
         * Validates the host, then requests over HTTPS without the request lock, passing the
         * device id so the listener is notified.
         */
        public static RequestResult getDeviceInfo(final HttpRequestFactory requestFactory, RequestTimeout requestTimeout, AccountVO account, DeviceVO device, String... params) {
            DeviceApi.validate(device);
            return fetchDeviceInfo(requestFactory, requestTimeout, account, device.host, device.id, /* secure= */ true, /* defaultHost= */ false, params);
        }

        /**
         * params names the sections to fetch, and null or empty means all of them. That choice
         * governs both the query string and which listener callbacks fire. defaultHost is passed
         * on as the runner's lock setting. With a null uid no callbacks fire, but the result is
         * still returned.
         */
        public static RequestResult fetchDeviceInfo(HttpRequestFactory requestFactory, RequestTimeout requestTimeout, AccountVO account, String host, Long uid, boolean secure, boolean defaultHost, String... params) {
            // The request goes to the API root itself. With params "battery" and "wifi", the URI
            // becomes ".../api/v1?battery=1&wifi=1".
            String url = DeviceApi.buildUrl(host, getApiPath(), secure);
            Uri.Builder builder = Uri.parse(url).buildUpon();
            if (params != null) {
                // Each requested section is sent as a flag query parameter.
                for (String param : params) {
                    builder.appendQueryParameter(param, "1");
                }
            }
            // The runner's result is cast and required to be non-null before its fields are read.
            RequestResult result = (RequestResult) Preconditions2.checkNotNull(RequestRunner.builder()
                    .setUseLock(defaultHost)
                    .setRequestFactory2(requestFactory)
                    .setMethod2("GET")
                    .setUri(builder.build())
                    .setTimeout(requestTimeout)
                    .setResultType(DeviceInfo.class)
                    .setAccount2(account)
                    .build()
                    .execute());
            // A failure is only logged. The caller still gets the result with its exception set,
            // and no listener is notified.
            if (result.exception != null) {
                AppLogger.warn("Pixelbox.Device", "get() failed: " + result.exception);
            } else {
                DeviceInfo info = (DeviceInfo) result.result;
                // An empty body or a missing id means nothing is dispatched.
                if (info != null && uid != null) {
                    long deviceUid = uid;
                    DeviceInfoListener listener = DeviceInfoListenerProvider.getListener();
                    // When no section was requested, every section of the report is pushed, with
                    // the apps list delivered as paired devices.
                    if (params == null || params.length == 0) {
                        listener.onGeneralInfo(deviceUid, info.getInfo());
                        listener.onBatteryInfo(deviceUid, info.getBattery());
                        listener.onDisplayInfo(deviceUid, info.getDisplay());
                        listener.onScreensaverInfo(deviceUid, info.getScreensaver());
                        listener.onAudioInfo(deviceUid, info.getAudio());
                        listener.onWifiInfo(deviceUid, info.getWifi());
                        listener.onBluetoothInfo(deviceUid, info.getBluetooth());
                        listener.onMemoryInfo(deviceUid, info.getMemory());
                        listener.onClockInfo(deviceUid, info.getClock());
                        listener.onPrivacyInfo(deviceUid, info.getPrivacy());
                        listener.onPairedDevices(deviceUid, info.getApps());
                    } else {
                        for (String param : params) {
                            // A name not matched here is still sent in the query string but fires
                            // no callback. A repeated name fires its callback again.
                            switch (param) {
                                case "info":
                                    listener.onGeneralInfo(deviceUid, info.getInfo());
                                    break;
                                case "battery":
                                    listener.onBatteryInfo(deviceUid, info.getBattery());
                                    break;
                                case "display":
                                    listener.onDisplayInfo(deviceUid, info.getDisplay());
                                    break;
                                case "screensaver":
                                    listener.onScreensaverInfo(deviceUid, info.getScreensaver());
                                    break;
                                case "audio":
                                    listener.onAudioInfo(deviceUid, info.getAudio());
                                    break;
                                case "wifi":
                                    listener.onWifiInfo(deviceUid, info.getWifi());
                                    break;
                                case "bluetooth":
                                    listener.onBluetoothInfo(deviceUid, info.getBluetooth());
                                    break;
                                case "memory":
                                    listener.onMemoryInfo(deviceUid, info.getMemory());
                                    break;
                                case "clock":
                                    listener.onClockInfo(deviceUid, info.getClock());
                                    break;
                                case "privacy":
                                    listener.onPrivacyInfo(deviceUid, info.getPrivacy());
                                    break;
                                case "apps":
                                    listener.onPairedDevices(deviceUid, info.getApps());
                                    break;
                            }
                        }
                    }
                }
            }
            return result;
        }

        /**
         * Local device call: default host, plain HTTP, lock enabled, and no id, so no listener
         * callbacks fire.
         */
        public static RequestResult getLocalDeviceInfo(HttpRequestFactory requestFactory, RequestTimeout timeout, AccountVO account, String... params) {
            String host = DeviceApi.getApiHost();
            return fetchDeviceInfo(requestFactory, timeout, account, host, /* uid= */ null, /* secure= */ false, /* defaultHost= */ true, params);
        }

        /**
         * Reads the short info record from the default host over plain HTTP.
         */
        public static RequestResult getShortInfo(HttpRequestFactory requestFactory, AccountVO account) {
            String host = DeviceApi.getApiHost();
            return fetchShortInfo(requestFactory, account, host, /* secure= */ false);
        }

        /**
         * Requests the info sub-path and parses the body as DeviceInfoInfo. No timeout or lock
         * setting is passed, and no listener is notified.
         */
        public static RequestResult fetchShortInfo(HttpRequestFactory requestFactory, AccountVO account, String host, boolean secure) {
            String url = DeviceApi.buildUrl(host, INFO_PATH, secure);
            RequestResult result = (RequestResult) Preconditions2.checkNotNull(RequestRunner.builder()
                    .setRequestFactory2(requestFactory)
                    .setMethod2("GET")
                    .setUrl(url)
                    .setResultType(DeviceInfoInfo.class)
                    .setAccount2(account)
                    .build()
                    .execute());

            // A failure is logged with its cause and then returned rather than thrown.
            if (result.exception != null) {
                AppLogger.warnWithCause("Pixelbox.Device", "getShort() failed", result.exception);
            }
            return result;
        }
    }
}
