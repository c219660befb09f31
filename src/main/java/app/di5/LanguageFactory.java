package app.di5;

import app.preferences.DeviceAppPreferences;

public interface LanguageFactory {
    /**
     * The per-device preferences of the device with this id.
     */
    DeviceAppPreferences createLanguage(String str);
}
