/*
 * Searches a list in order and returns the first app whose widgetById finds the given widget id,
 * or null if none does.
 */
package com.jalvazo.platform.sky.model.apps;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class DeviceAppKt {
    public static final DeviceApp findAppByWidgetId(List<DeviceApp> list, String widgetId) {
        Object next;
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(widgetId, "widgetId");
        Iterator<DeviceApp> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            // The loop stops at the first match, so if two apps hold the same widget id the
            // earlier one wins. An empty list gives null.
            if (((DeviceApp) next).widgetById(widgetId) != null) {
                break;
            }
        }
        return (DeviceApp) next;
    }
}
