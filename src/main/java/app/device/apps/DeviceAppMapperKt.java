/*
 * Turns a network app body into the app domain model, filling in defaults wherever optional
 * network fields are absent. Working modes go through DeviceAppMapper, each widget goes through
 * DeviceAppWidgetMapperKt, actions go through DeviceAppActionMapperKt, and web resources are
 * reduced to their index file. The result is assembled in a single constructor call at the end.
 */
package app.device.apps;

import app.mapper.DeviceAppMapper;

import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsWebResources;
import com.jalvazo.platform.sky.data.network.device.apps.DeviceAppActionBody;
import com.jalvazo.platform.sky.data.network.device.apps.DeviceAppBody;
import com.jalvazo.platform.sky.data.network.device.apps.DeviceAppWidgetBody;
import com.jalvazo.platform.sky.model.Version;
import com.jalvazo.platform.sky.model.apps.DeviceApp;
import com.jalvazo.platform.sky.model.apps.DeviceAppWebResources;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class DeviceAppMapperKt {
    /**
     * Fields are read one by one and normalised before the DeviceApp is built, so the constructor
     * sees non-null lists for modes, widgets and actions.
     */
    public static final DeviceApp toDeviceApp(DeviceAppBody deviceAppBody) {
        Intrinsics.checkNotNullParameter(deviceAppBody, "<this>");
        String packageName = deviceAppBody.getPackageName();
        boolean isPreinstalled = deviceAppBody.isPreinstalled();
        Boolean isSupported = deviceAppBody.isSupported();
        String title = deviceAppBody.getTitle();
        String vendor = deviceAppBody.getVendor();
        String description = deviceAppBody.getDescription();

        String versionName = deviceAppBody.getVersion();
        Version version;

        // A missing version string gives a null Version rather than a parsed empty one.
        if (versionName == null) {
            version = null;
        } else {
            version = new Version(versionName);
        }

        int versionCode = deviceAppBody.getVersionCode();

        String buildNumber = deviceAppBody.getBuildNumber();

        // An empty build number is treated as missing
        if (buildNumber.length() == 0) {
            buildNumber = null;
        }

        String icon = deviceAppBody.getIcon();
        List screenshots = deviceAppBody.getScreenshots();
        int widgetInstallLimit = deviceAppBody.getWidgetInstallLimit();
        int widgetMinLimit = deviceAppBody.getWidgetMinLimit();

        List<String> workingModes = deviceAppBody.getWorkingModes();
        List deviceModes;

        // Absent modes become an empty list; otherwise each mode string is mapped in order with
        // DeviceAppMapper.toDeviceMode.
        if (workingModes == null) {
            deviceModes = CollectionsKt.emptyList();
        } else {
            Collection modes = new ArrayList(CollectionsKt.collectionSizeOrDefault(workingModes, 10));
            Iterator<String> it = workingModes.iterator();
            while (it.hasNext()) {
                modes.add(DeviceAppMapper.toDeviceMode(it.next()));
            }
            deviceModes = (List) modes;
        }

        String type = deviceAppBody.getType();

        List<DeviceAppWidgetBody> widgets = deviceAppBody.getWidgets();
        List list;

        // Unlike modes and actions, widgets always end up in a mutable list, a fresh ArrayList
        // when absent or a mutable copy of the mapped widgets, so the model's widget list can be
        // changed later.
        if (widgets == null) {
            list = new ArrayList();
        } else {
            Collection widgetList = new ArrayList(CollectionsKt.collectionSizeOrDefault(widgets, 10));
            Iterator<DeviceAppWidgetBody> it2 = widgets.iterator();
            while (it2.hasNext()) {
                // Each widget needs a non-null uuid and package name, or the widget mapper throws
                // and the whole app mapping fails.
                widgetList.add(DeviceAppWidgetMapperKt.toDeviceAppWidget(it2.next()));
            }
            list = CollectionsKt.toMutableList(widgetList);
        }

        Map<String, DeviceAppActionBody> actions = deviceAppBody.getActions();
        List actionList;

        // Absent actions become an immutable empty list.
        if (actions == null) {
            actionList = CollectionsKt.emptyList();
        } else {
            actionList = DeviceAppActionMapperKt.toDeviceAppActions(actions);
        }

        // The flag and the web resources object are both derived from the same field, so
        // hasWebResources is true exactly when deviceAppWebResources is non-null.
        boolean hasWebResources = deviceAppBody.getWebResources() != null ? true : false;

        WidgetSettingsWebResources webResources = deviceAppBody.getWebResources();
        DeviceAppWebResources deviceAppWebResources;

        if (webResources == null) {
            deviceAppWebResources = null;
        } else {
            deviceAppWebResources = toWebResources(webResources);
        }

        // The first constructor argument is always the literal empty string and is not taken from
        // the body.
        return new DeviceApp("", packageName, isPreinstalled, title, vendor, description, version, versionCode, buildNumber, icon, screenshots, widgetInstallLimit, widgetMinLimit, deviceModes, type, isSupported, list, actionList, hasWebResources, deviceAppWebResources);
    }

    /**
     * Only the index file is carried over from the settings web resources.
     */
    private static final DeviceAppWebResources toWebResources(WidgetSettingsWebResources widgetSettingsWebResources) {
        return widgetSettingsWebResources == null ? null : new DeviceAppWebResources(widgetSettingsWebResources.getIndexFile());
    }
}
