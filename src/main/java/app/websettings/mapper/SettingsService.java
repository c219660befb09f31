/*
 * Contract of the web settings bridge in both directions. Each picker or scanner request has a
 * send method taking the matching setting type: selectDate goes with sendSelectDateResult, scanQr
 * with sendScanQrResult or sendScanQrCancel, and selectIcon with sendSelectIconResult or
 * sendSelectIconCancel. The rest of the page's requests ask for a dialog, a sign-in, a URL or a
 * navigation.
 */
package app.websettings.mapper;

import com.jalvazo.platform.sky.model.websettings.AuthSetting;
import com.jalvazo.platform.sky.model.websettings.DateSetting;
import com.jalvazo.platform.sky.model.websettings.IconSetting;
import com.jalvazo.platform.sky.model.websettings.QrCodeSetting;
import com.jalvazo.platform.sky.model.websettings.TimeSetting;
import com.jalvazo.platform.sky.model.websettings.TimeZoneSetting;
import com.jalvazo.platform.sky.model.websettings.UserInputRequest;
import com.jalvazo.platform.sky.model.websettings.alarms.AlarmsSetting;

/**
 * The bridge a settings page talks to: the page calls the JavaScript-facing methods (added to the
 * WebView as "NativeBridge"), the app sends each picked value back through the send methods.
 */
public interface SettingsService {
    void sendInputResult(UserInputRequest data);
    void sendAuthorizationResult(AuthSetting result);
    /**
     * The only method that returns a value, so the page gets its answer straight from the call
     * instead of through a later send.
     */
    String bridgeCapabilities();
    /**
     * Cancel methods carry the same setting type as their result counterparts, so the page can
     * match them to its request.
     */
    void sendScanQrCancel(QrCodeSetting result);
    void sendSelectDateResult(DateSetting result);
    void sendSelectIconResult(IconSetting result);
    void sendScanQrResult(QrCodeSetting result);
    void sendSelectAlarmResult(AlarmsSetting result);
    void sendSelectTimezoneResult(TimeZoneSetting result);
    void sendSelectTimeResult(TimeSetting result);
    void sendSelectIconCancel(IconSetting result);
    /**
     * Apart from navigateHome and performShapeConfig, the page's requests pass their arguments as
     * a single String.
     */
    void nativeLog(String str);
    void navigateHome();
    void navigateToSoftwareUpgrade(String str);
    void openUrl(String str);
    void performAuthorization(String str);
    void performShapeConfig();
    void requestFullScreen(String str);
    void scanQr(String str);
    void selectAlarm(String str);
    void selectDate(String str);
    void selectIcon(String str);
    void selectTime(String str);
    void selectTimezone(String str);
    void showInputDialog(String data);
}
