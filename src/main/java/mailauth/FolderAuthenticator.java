package mailauth;

import android.app.Activity;

import com.jalvazo.platform.model.device.DeviceAppWidget;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.services.WidgetManagerService;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a widget's mail credentials current: a Google access token refreshed while reading the
 * folders is written back into the widget's setting and sent to the device.
 */
public final class FolderAuthenticator {
    private final Activity activity;
    private final AccountVO account;
    private final long deviceId;
    private final String settingKey;
    private final DeviceAppWidget widget;
    private final String email;

    public FolderAuthenticator(Activity activity, AccountVO account, long deviceId, String settingKey, DeviceAppWidget widget, String email) {
        this.activity = activity;
        this.account = account;
        this.deviceId = deviceId;
        this.settingKey = settingKey;
        this.widget = widget;
        this.email = email;
    }

    @SuppressWarnings("unchecked")
    public void onTokenRefreshed(String accessToken) {
        Map<String, Object> settings = (Map<String, Object>) widget.getSettings();
        if (settings == null) {
            return;
        }
        Object stored = settings.get(settingKey);
        if (!(stored instanceof Map) || !email.equals(((Map<?, ?>) stored).get("email"))) {
            return;
        }
        Map<String, Object> credentials = new HashMap<>((Map<String, Object>) stored);
        credentials.put("access_token", accessToken);
        settings.put(settingKey, credentials);
        WidgetManagerService.updateWidgetSettingsFromWidget(activity, account, deviceId, widget);
    }
}
