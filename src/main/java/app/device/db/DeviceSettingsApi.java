package app.device.db;

import kotlin.coroutines.Continuation;
import com.jalvazo.platform.model.device.DeviceInfo;
import com.jalvazo.platform.sky.model.device.DeviceMode;
import com.jalvazo.platform.sky.model.info.DeviceGuiIndicatorsConfig;
import com.jalvazo.platform.sky.model.info.DeviceLocale;
import com.jalvazo.platform.sky.model.info.DevicePrivacy;
import com.jalvazo.platform.sky.model.info.DevicePrivacyConfig;
import com.jalvazo.platform.sky.model.info.ScreenSaverMode;

import java.util.List;

public interface DeviceSettingsApi {

    public abstract class DeviceSettingsDefaults {
        /**
         * Fills defaulted arguments from mask: bit 1 sets str to null and bit 8 forces z2 to
         * false, while i and z always pass through as given. Example: mask 9 applies both
         * defaults.
         */
        public static Object updateBrightness(DeviceSettingsApi settingsApi, String str, int i, boolean z, boolean z2, Continuation continuation, int mask, Object obj) {
            // Any non-null obj throws, so callers must pass null here.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateBrightness");
            }
            if ((mask & 1) != 0) {
                str = null;
            }
            return settingsApi.updateBrightness(str, i, z, (mask & 8) != 0 ? false : z2, continuation);
        }
    }

    Object fetchSettings(Continuation continuation);

    Object updateBrightness(String str, int i, boolean z, boolean z2, Continuation continuation);

    Object updateDescription(String str, Continuation continuation);

    Object updateDeviceName(String str, Continuation continuation);

    Object updateGuiIndicators(DeviceGuiIndicatorsConfig deviceGuiIndicatorsConfig, Continuation continuation);

    Object updateLocale(DeviceLocale deviceLocale, Continuation continuation);

    Object updateMode(DeviceMode deviceMode, Continuation continuation);

    Object updatePrivacy(DevicePrivacy devicePrivacy, Continuation continuation);

    Object updatePrivacyConfig(DevicePrivacyConfig devicePrivacyConfig, Continuation continuation);

    Object updateScreenSaver(List list, ScreenSaverMode screenSaverMode, Continuation continuation);

    Object updateTimeZone(String str, Continuation continuation);

    Object updateVolume(int i, Continuation continuation);

    Object updateDeviceInfo(DeviceInfo deviceInfo, Continuation continuation);
}
