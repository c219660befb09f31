package app.device.apps;

import com.jalvazo.platform.sky.model.apps.DeviceAppWidget;
import com.jalvazo.platform.sky.model.apps.DeviceAppWidgetMode;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Continuation-based app operations. updateWidgetMode takes domain widget and mode objects rather
 * than the path strings and body of DeviceAppApi.
 */
public interface DeviceAppService {
    Object getApps(Continuation continuation);

    Object getAppStates(Continuation continuation);

    Object installApps(List list, Continuation continuation);

    Object cloneApp(String packageName, String uuid, Continuation continuation);

    Object addWidget(String packageName, Continuation continuation);

    Object reorderApps(List list, Continuation continuation);

    Object showApp(String packageName, String uuid, Continuation continuation);

    Object uninstallApp(String packageName, String uuid, Continuation continuation);

    Object updateWidgetMode(DeviceAppWidget appWidget, DeviceAppWidgetMode mode, Continuation continuation);
}
