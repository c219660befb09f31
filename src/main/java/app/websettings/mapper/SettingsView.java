/*
 * Screen side of the settings bridge. Each method takes a typed setting or argument object for one
 * page request rather than the page's raw string. Only exitToMain and openShapeConfig take no
 * argument. showError and log report failures and log lines, and a picked value returns to the
 * page through the bridge's send methods, since every method here returns void.
 */
package app.websettings.mapper;

import com.jalvazo.platform.sky.model.websettings.AuthSetting;
import com.jalvazo.platform.sky.model.websettings.DateSetting;
import com.jalvazo.platform.sky.model.websettings.IconSetting;
import com.jalvazo.platform.sky.model.websettings.NavigateToSoftwareUpgradeArgs;
import com.jalvazo.platform.sky.model.websettings.QrCodeSetting;
import com.jalvazo.platform.sky.model.websettings.RequestFullScreenArgs;
import com.jalvazo.platform.sky.model.websettings.TimeSetting;
import com.jalvazo.platform.sky.model.websettings.TimeZoneSetting;
import com.jalvazo.platform.sky.model.websettings.UserInputRequest;
import com.jalvazo.platform.sky.model.websettings.alarms.AlarmsSetting;

/** The screen side of the web settings bridge: what a settings page asks the app to show or do. */
public interface SettingsView {
    void showTimeZone(TimeZoneSetting timeZoneSetting);
    void openShapeConfig();
    void showTimeSetting(TimeSetting timeSetting);
    /**
     * Takes RequestFullScreenArgs, while the bridge's requestFullScreen takes a String, so the
     * string is parsed before this is called.
     */
    void requestFullScreen(RequestFullScreenArgs args);
    void showUserInput(UserInputRequest input);
    void exitToMain();
    void log(String log);
    /**
     * Gets the exception itself, so the screen decides how to present it.
     */
    void showError(Exception e);
    void showQrScanner(QrCodeSetting qrCodeSetting);
    void showIconPicker(IconSetting iconSetting);
    void startAuth(AuthSetting authSetting);
    void showDatePicker(DateSetting dateSetting);
    void openUrl(String url, boolean isWebContent, String title);
    void showSoftwareUpgrade(NavigateToSoftwareUpgradeArgs args);
    void showAlarms(AlarmsSetting alarms);
}
