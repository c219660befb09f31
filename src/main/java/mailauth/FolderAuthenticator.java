package mailauth;

import android.app.Activity;

import com.jalvazo.platform.model.device.DeviceAppWidget;
import com.jalvazo.platform.model.local.AccountVO;

import googleauth.TokenSaver;

/** The mail folder list's token saver: a Google access token refreshed while reading folders is stored back. */
public final class FolderAuthenticator extends TokenSaver {

    public FolderAuthenticator(Activity activity, AccountVO account, long deviceId, String settingKey, DeviceAppWidget widget, String email) {
        super(activity, account, deviceId, settingKey, widget, email);
    }

    public void onTokenRefreshed(String accessToken) {
        saveTokens(accessToken, null);
    }
}
