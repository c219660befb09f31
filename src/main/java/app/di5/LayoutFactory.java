/*
 * Factory contract that combines a JsBridgeDelegate and a SettingsView into a SettingsService.
 */
package app.di5;

import app.websettings.mapper.JsBridgeDelegate;
import app.websettings.mapper.SettingsService;
import app.websettings.mapper.SettingsView;

public interface LayoutFactory {
    SettingsService createLayout(JsBridgeDelegate jsBridgeDelegate, SettingsView settingsView);
}
