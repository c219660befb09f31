package com.jalvazo.platform.devicewidget.config;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import app.widget.config.WidgetConfigurationAdapter;

import com.google.gson.Gson;
import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.model.device.DeviceApp;
import com.jalvazo.platform.model.device.DeviceAppWidget;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.ui.device.DeviceWidgetsActivity;
import com.jalvazo.platform.sky.ui.device._common.model.DeviceAppAndWidgetContainer;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A widget's settings rows where the app hosts them: in the device home of display d1 (this machine), opened as the device list opens it. */
public class SettingsRows {
    /** The device home, with ann@example.com signed in at the loopback cloud (AppSteps.cloud() first). */
    public static Activity home() throws Exception {
        AppSteps.signIn("ann@example.com", "Secret123");
        AppSteps.myDisplay("d1", "Hall");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceWidgetsActivity.class).putExtra("DEVICE_ID_STRING", "d1")
                .putExtra("device", new DtoNetworkDevice("127.0.0.1", "admin", "secret", "d1", "SA5")).putExtra("EXTRA_DEVICE_ID", 7L);
        Activity home = Robolectric.buildActivity(DeviceWidgetsActivity.class, intent).setup().get();
        AppSteps.settle();
        return home;
    }

    /** Builds the widget's rows from its app's schema in the host, taps row `row` and returns the intent the row sends. */
    public static Intent tap(Activity host, String appJson, String widgetJson, int row) {
        ListView rows = new ListView(host);
        rows(host, rows, appJson, widgetJson);
        while (shadowOf(host).getNextStartedActivity() != null) { } // what the home started itself
        while (shadowOf(host).getNextStartedService() != null) { }
        rows.performItemClick(null, row, row);
        return shadowOf(host).getNextStartedActivity();
    }

    /** The widget's settings adapter, its rows built in the list from the app's schema, for display d1. */
    public static WidgetConfigurationAdapter rows(Activity host, ListView rows, String appJson, String widgetJson) {
        DeviceApp app = new Gson().fromJson(appJson, DeviceApp.class);
        app.setDeviceId("d1");
        DeviceAppWidget widget = new Gson().fromJson(widgetJson, DeviceAppWidget.class);
        List<DeviceAppWidget> widgets = new ArrayList<>();
        widgets.add(widget);
        app.setWidgets(widgets);
        WidgetConfigurationAdapter settings = new WidgetConfigurationAdapter(host);
        settings.setListView(rows);
        settings.setContainer(new DeviceAppAndWidgetContainer(app, widget));
        settings.setAccount(AccountVO.getByDtoDevice(new DtoNetworkDevice("127.0.0.1", "admin", "secret", "d1", "SA5")));
        settings.setDeviceId(7);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return settings;
    }
}
