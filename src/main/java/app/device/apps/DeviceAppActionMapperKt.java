/*
 * Converts a map of action bodies, keyed by trigger id, into a list of action models, one per
 * entry and in the map's own iteration order.
 */
package app.device.apps;

import com.jalvazo.platform.sky.data.network.device.apps.DeviceAppActionBody;
import com.jalvazo.platform.sky.model.apps.DeviceAppAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a group of [DeviceAppActionBody] to a [DeviceAppAction] list
 */
public abstract class DeviceAppActionMapperKt {
    /**
     * Maps each [DeviceAppActionBody] entry to a [DeviceAppAction]
     */
    public static final List<DeviceAppAction> toDeviceAppActions(Map<String, DeviceAppActionBody> map) {
        String title;
        Intrinsics.checkNotNullParameter(map, "<this>");
        // Sized to the map so the list never has to grow; an empty map yields an empty list.
        ArrayList arrayList = new ArrayList(map.size());
        for (Map.Entry<String, DeviceAppActionBody> entry : map.entrySet()) {
            String deviceTriggerId = entry.getKey();
            int index = ((DeviceAppActionBody) entry.getValue()).getIndex();
            title = ((DeviceAppActionBody) entry.getValue()).getTitle();
            if (title == null) {
                // The model always gets a non-null title, so a missing title becomes an empty
                // string, while the icon is passed through unchanged, null or not.
                title = "";
            }
            arrayList.add(new DeviceAppAction(deviceTriggerId, index, title, ((DeviceAppActionBody) entry.getValue()).getIcon()));
        }
        return (List) arrayList;
    }
}
