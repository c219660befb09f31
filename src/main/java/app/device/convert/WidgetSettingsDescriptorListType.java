package app.device.convert;

import X5.a_2;

import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsDescriptor;

import java.util.List;

/**
 * Fixes the type argument for widgetSettingsDescriptorsFromJson; only this package creates
 * instances.
 */
public final class WidgetSettingsDescriptorListType extends
    a_2<List<? extends WidgetSettingsDescriptor>> {
    WidgetSettingsDescriptorListType() {}
}
