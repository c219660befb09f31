/*
 * Writes refreshed Google tokens back into one widget's stored credentials and pushes the widget's
 * settings to its device. saveTokens reads the credentials map stored under settingKey in the
 * widget's settings. It acts only when that map's "email" entry equals the e-mail given at
 * construction. It then puts an updated copy back into the same settings map and calls
 * WidgetManagerService with the account and device id.
 */
package googleauth;

import android.app.Activity;

import com.jalvazo.platform.model.device.DeviceAppWidget;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.services.WidgetManagerService;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a widget's stored Google tokens current: tokens refreshed on the phone are written back
 * into the widget's credentials setting (when it still belongs to the same e-mail) and sent to
 * the device.
 */
public class TokenSaver {
    private final Activity activity;
    private final AccountVO account;
    private final long deviceId;
    private final String settingKey;
    private final DeviceAppWidget widget;
    private final String email;

    public TokenSaver(Activity activity, AccountVO account, long deviceId, String settingKey, DeviceAppWidget widget, String email) {
        this.activity = activity;
        this.account = account;
        this.deviceId = deviceId;
        this.settingKey = settingKey;
        this.widget = widget;
        this.email = email;
    }

    @SuppressWarnings("unchecked")
    public void saveTokens(String accessToken, String refreshToken) {
        Map<String, Object> settings = (Map<String, Object>) widget.getSettings();
        Object stored = settings != null ? settings.get(settingKey) : null;
        // Missing settings, a value that is not a map, or credentials for another address return
        // without any change or device update.
        if (!(stored instanceof Map) || !email.equals(((Map<?, ?>) stored).get("email"))) {
            return;
        }
        // Builds a new map rather than changing the stored one in place. A null refresh token
        // keeps the stored one.
        Map<String, Object> credentials = new HashMap<>((Map<String, Object>) stored);
        credentials.put("access_token", accessToken);
        if (refreshToken != null) {
            credentials.put("refresh_token", refreshToken);
        }
        settings.put(settingKey, credentials);
        WidgetManagerService.updateWidgetSettingsFromWidget(activity, account, deviceId, widget);
    }
}
