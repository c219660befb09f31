/*
 * Static setters that each write one dependency into a DeviceWidgetsActivity field: a view-model
 * assisted factory, a JalvaZoDatabase, or a DeviceListSource. Nothing else happens.
 */
package com.jalvazo.platform.sky.ui.device;

import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;

import app.device.repository.DeviceListSource;

public abstract class DeviceWidgetsInjector {

    public static void injectWidgetArgs(DeviceWidgetsActivity activity, DeviceWidgetsActivityViewModel.AssistedFactory viewModelFactory) {
        activity.viewModelAssistedFactory = viewModelFactory;
    }

    public static void injectDatabase(DeviceWidgetsActivity activity, JalvaZoDatabase database) {
        activity.jalvaZoDatabase = database;
    }

    public static void injectSettings(DeviceWidgetsActivity activity, DeviceListSource deviceListSource) {
        activity.deviceListSource = deviceListSource;
    }
}
