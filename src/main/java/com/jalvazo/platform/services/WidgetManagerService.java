/*
 * Runs on the IntentService worker thread, one intent at a time: the static starters pack account,
 * device id and widget into an intent, onHandleIntent finds an account that holds a device, and
 * send makes one HTTP call. Settings go as a JSON object by PUT to
 * api/v1/apps/<package>/<uuid>/settings; an action is a bodiless POST to .../actions/<key>. A
 * finish broadcast follows every non-null intent.
 */
package com.jalvazo.platform.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.network.Endpoints;

import com.jalvazo.platform.model.device.DeviceAppWidget;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.model.DtoNetworkDeviceKt;
import com.jalvazo.platform.sky.model.JalvaZoDevice;
import com.jalvazo.platform.sky.ui.device._common.model.DeviceAppAndWidgetContainer;

import app.device.dao.JalvaZoDeviceRepository;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Pushes a widget's settings (or one of its actions) to the device over the device's local API
 * (port 9000, or the device.url setting; Basic auth with the device credentials of the account), then tells the waiting
 * screens through the local broadcast ACTION_WIDGET_UPDATE_SETTINGS_FINISHED.
 */
public class WidgetManagerService extends IntentService {
    public static final String ACTION_UPDATE_SETTINGS = "com.smartatoms.jalvazo.services.ACTION_WIDGET_UPDATE_SETTINGS";
    public static final String ACTION_SEND_ACTION = "com.smartatoms.jalvazo.services.ACTION_WIDGET_SEND_ACTION";
    /**
     * Equals ACTION_UPDATE_SETTINGS plus "_FINISHED"; an action send finishes with
     * ACTION_SEND_ACTION plus "_FINISHED", which is built inline and has no constant.
     */
    public static final String ACTION_UPDATE_SETTINGS_FINISHED = "com.smartatoms.jalvazo.services.ACTION_WIDGET_UPDATE_SETTINGS_FINISHED";
    public static final String EXTRA_ACCOUNT = "com.smartatoms.jalvazo.services.extras.ACCOUNT";
    /**
     * Copied unchanged into the finish broadcast, or -1 there when the starting intent lacked it.
     */
    public static final String EXTRA_DEVICE_ID = "com.smartatoms.jalvazo.extras.EXTRA_DEVICE_ID";
    /** The string id of the device that holds the widget's app; screens whose account is the signed-in user's (no device) send it. */
    public static final String EXTRA_DEVICE = "com.smartatoms.jalvazo.services.extras.DEVICE";
    public static final String EXTRA_WIDGET = "com.smartatoms.jalvazo.services.extras.WIDGET";
    public static final String EXTRA_ACTION_KEY = "com.smartatoms.jalvazo.services.extras.ACTION_KEY";
    public static final String EXTRA_TAG = "com.smartatoms.jalvazo.services.extras.TAG";
    public static final String EXTRA_SUCCESS = "com.smartatoms.jalvazo.services.extras.SUCCESS";
    private static final String LOG_TAG = "WidgetManagerService";

    public WidgetManagerService() {
        super(LOG_TAG);
    }

    public static void updateWidgetSettingsFromWidget(Context context, AccountVO account, long deviceId, DeviceAppWidget widget) {
        // Sets no EXTRA_DEVICE, so no database lookup happens: the account must already hold a
        // device or send fails.
        context.startService(intent(context, ACTION_UPDATE_SETTINGS, account, deviceId, widget));
    }

    public static void updateWidgetSettingsFromWidget(Context context, AccountVO account, long deviceId, DeviceAppAndWidgetContainer container) {
        // Adds the app's device id so onHandleIntent can load the device from the database when
        // the account has none.
        context.startService(intent(context, ACTION_UPDATE_SETTINGS, account, deviceId, container.getWidget())
                .putExtra(EXTRA_DEVICE, container.getApp().getDeviceId()));
    }

    public static void sendWidgetAction(Context context, AccountVO account, String tag, long deviceId, DeviceAppWidget widget, String actionKey) {
        // The tag is echoed in the finish broadcast so the caller can match it to its request;
        // settings updates echo null.
        context.startService(intent(context, ACTION_SEND_ACTION, account, deviceId, widget)
                .putExtra(EXTRA_TAG, tag).putExtra(EXTRA_ACTION_KEY, actionKey));
    }

    private static Intent intent(Context context, String action, AccountVO account, long deviceId, DeviceAppWidget widget) {
        return new Intent(context, WidgetManagerService.class).setAction(action)
                .putExtra(EXTRA_ACCOUNT, account).putExtra(EXTRA_DEVICE_ID, deviceId).putExtra(EXTRA_WIDGET, widget);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService may pass a null intent; then no request is made and no broadcast is sent.
        if (intent == null) {
            return;
        }
        AccountVO account = intent.getParcelableExtra(EXTRA_ACCOUNT);
        DeviceAppWidget widget = intent.getParcelableExtra(EXTRA_WIDGET);
        // Any other action, including a null one, is handled as a widget action.
        boolean update = ACTION_UPDATE_SETTINGS.equals(intent.getAction());
        boolean success = false;
        try {
            String deviceKey = intent.getStringExtra(EXTRA_DEVICE);
            if ((account == null || account.device == null) && deviceKey != null) {
                // runBlocking holds this worker thread until the repository call completes; a null
                // result keeps the original account.
                JalvaZoDevice device = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        (scope, c) -> new JalvaZoDeviceRepository(JalvaZoDatabase.getInstance(this)).getDeviceWithFullInfo(deviceKey, c));
                account = device == null ? account : AccountVO.getByDtoDevice(DtoNetworkDeviceKt.toDtoNetworkDevice(device));
            }
            // For package a.b and uuid u this is api/v1/apps/a.b/u; a null widget throws here and
            // ends, through the RuntimeException catch, as a failed broadcast.
            String path = "api/v1/apps/" + widget.getPackageName() + "/" + widget.getUuid();
            if (update) {
                Map<String, ?> settings = widget.getSettings();
                // Null settings are sent as {}, so the PUT always carries a JSON object.
                success = send(account, "PUT", path + "/settings", new JSONObject(settings != null ? settings : new HashMap<String, Object>()).toString());
            } else {
                success = send(account, "POST", path + "/actions/" + intent.getStringExtra(EXTRA_ACTION_KEY), null);
            }
        } catch (IOException | RuntimeException | InterruptedException e) {
            // Failures are only logged; success stays false and the broadcast below still goes
            // out.
            Log.w(LOG_TAG, "onHandleIntent(): " + intent.getAction() + " failed", e);
        }
        Intent done = new Intent(update ? ACTION_UPDATE_SETTINGS_FINISHED : ACTION_SEND_ACTION + "_FINISHED")
                .putExtra(EXTRA_DEVICE_ID, intent.getLongExtra(EXTRA_DEVICE_ID, -1))
                .putExtra(EXTRA_WIDGET, widget).putExtra(EXTRA_TAG, intent.getStringExtra(EXTRA_TAG))
                .putExtra(EXTRA_SUCCESS, success);
        LocalBroadcastManager.getInstance(this).sendBroadcast(done);
    }

    private static boolean send(AccountVO account, String method, String path, String json) throws IOException {
        if (account == null || account.device == null) {
            throw new IOException("no device for the account");
        }
        String base = Endpoints.of("device.url", account.device.baseUrl(false, 9000));
        // Joins with exactly one slash: a base ending in ":9000" gains one, a base already ending
        // in "/" does not.
        HttpURLConnection connection = (HttpURLConnection) new URL(base + (base.endsWith("/") ? "" : "/") + path).openConnection();
        try {
            connection.setRequestMethod(method);
            String credentials = account.device.getUsername() + ":" + account.device.getPassword();
            // NO_WRAP keeps the encoded credentials on one line, since a line break would corrupt
            // the header.
            connection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            if (json != null) {
                // Output is enabled only when there is a body, so action POSTs go out empty.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            return status >= 200 && status < 300;
        } finally {
            // Runs even when writing or reading throws, so each call ends with disconnect.
            connection.disconnect();
        }
    }
}
