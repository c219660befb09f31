package app.device.convert;

import X5.a_2;

import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsDescriptorRule;

import java.util.List;

/**
 * Fixes the type argument for widgetSettingsRulesFromJson; only this package creates instances.
 */
public final class WidgetSettingsDescriptorRuleListType extends
    a_2<List<? extends WidgetSettingsDescriptorRule>> {
    WidgetSettingsDescriptorRuleListType() {}
}
