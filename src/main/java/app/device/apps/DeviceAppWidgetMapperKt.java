/*
 * Builds a widget model from a network widget body. The uuid and package name are required, while
 * absent working modes and settings become empty collections, and the working modes are converted
 * through DeviceAppWidgetModeMapperKt.
 */
package app.device.apps;

import com.jalvazo.platform.sky.data.network.device.apps.DeviceAppWidgetBody;
import com.jalvazo.platform.sky.model.apps.DeviceAppWidget;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class DeviceAppWidgetMapperKt {
    public static final DeviceAppWidget toDeviceAppWidget(DeviceAppWidgetBody deviceAppWidgetBody) {
        Intrinsics.checkNotNullParameter(deviceAppWidgetBody, "<this>");

        String uuid = deviceAppWidgetBody.getUuid();
        // Throws NullPointerException when the body has no uuid, and the same check below applies
        // to the package name, so a widget never carries a null identity.
        Intrinsics.checkNotNull(uuid);

        String packageName = deviceAppWidgetBody.getPackageName();
        Intrinsics.checkNotNull(packageName);

        int index = deviceAppWidgetBody.getIndex();
        boolean isShowing = deviceAppWidgetBody.isShowing();

        Map workingModes = deviceAppWidgetBody.getWorkingModes();

        List list;

        // The empty list is used when the body has no modes map or when the conversion yields
        // null.
        if (workingModes == null || (list = DeviceAppWidgetModeMapperKt.toWidgetModes(workingModes)) == null) {
            list = CollectionsKt.emptyList();
        }

        Map settings = deviceAppWidgetBody.getSettings();

        // An absent settings map becomes an immutable empty map; a present map is passed through
        // as is.
        if (settings == null) {
            settings = MapsKt.emptyMap();
        }

        return new DeviceAppWidget(index, uuid, packageName, isShowing, list, settings);
    }
}
