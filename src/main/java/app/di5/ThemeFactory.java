/*
 * Factory contract that returns a LegacyDeviceRepository for a string id.
 */
package app.di5;

import app.data.legacy.LegacyDeviceRepository;

public interface ThemeFactory {

    LegacyDeviceRepository createTheme(String themeId);
}
