/*
 * Factory contract that creates an AppWidgetRepository for one DtoNetworkDevice.
 */
package app.di5;

import app.widgets.AppWidgetRepository;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;

public interface WidgetDeviceFactory {

    AppWidgetRepository createWidgetDevice(DtoNetworkDevice widgetDevice);
}
