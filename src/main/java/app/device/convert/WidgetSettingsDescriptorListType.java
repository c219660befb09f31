/*
 * Captures the generic type of a WidgetSettingsDescriptor list so Gson can deserialize a JSON
 * array into that list.
 */
package app.device.convert;

import com.google.gson.reflect.TypeToken;

import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsDescriptor;

import java.util.List;

public final class WidgetSettingsDescriptorListType extends
    TypeToken<List<? extends WidgetSettingsDescriptor>> {
    WidgetSettingsDescriptorListType() {}
}
