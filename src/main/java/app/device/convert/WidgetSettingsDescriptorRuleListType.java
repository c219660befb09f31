/*
 * Captures the generic type of a WidgetSettingsDescriptorRule list so Gson can deserialize a JSON
 * array into that list of rules.
 */
package app.device.convert;

import com.google.gson.reflect.TypeToken;

import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsDescriptorRule;

import java.util.List;

public final class WidgetSettingsDescriptorRuleListType extends
    TypeToken<List<? extends WidgetSettingsDescriptorRule>> {
    WidgetSettingsDescriptorRuleListType() {}
}
