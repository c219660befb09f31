package com.jalvazo.platform.devicewidget.config.preference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.widget.config.WidgetConfigurationAdapter;

import com.google.gson.Gson;
import com.jalvazo.platform.model.device.DeviceApp;
import com.jalvazo.platform.model.device.DeviceAppWidget;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.services.WidgetManagerService;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.devicewidget.config.ScreenTestApp;
import com.jalvazo.platform.sky.ui.device._common.model.DeviceAppAndWidgetContainer;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import server.LoopbackServer;


import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 10: an array setting's row opens the array screen with the intent the row sends; the screen lists the items, and an added item is saved on the display of the widget's device (the screen's account is the signed-in user's, which has no device). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestApp.class)
public class ArrayPreferenceActivityTest {
    public static class Host extends AppCompatActivity {
        @Override protected void onCreate(Bundle b) { setTheme(com.jalvazo.platform.R.style.AppTheme); super.onCreate(b); }
    }

    private static final String APP = "{\"package\":\"alarm\",\"settings_schema\":{\"type\":\"object\",\"properties\":{"
            + "\"days\":{\"id\":\"days\",\"type\":\"array\",\"items\":{\"type\":\"string\"}}}},"
            + "\"settings_descriptor\":[{\"id\":\"days\",\"title\":\"Days\"}]}";

    private final LoopbackServer display = new LoopbackServer();

    @After
    public void stop() {
        display.stop();
    }

    @Test
    public void rowOpensArrayScreenAndAddedItemIsSaved() throws Exception {
        display.start(0);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        DeviceApp app = new Gson().fromJson(APP, DeviceApp.class);
        app.setDeviceId("d1");
        DeviceAppWidget widget = new Gson().fromJson("{\"package\":\"alarm\",\"uuid\":\"w1\",\"settings\":{\"days\":[\"Mon\"]}}", DeviceAppWidget.class);
        List<DeviceAppWidget> widgets = new ArrayList<>();
        widgets.add(widget);
        app.setWidgets(widgets);
        WidgetConfigurationAdapter settings = new WidgetConfigurationAdapter(host);
        ListView rows = new ListView(host);
        settings.setListView(rows);
        settings.setContainer(new DeviceAppAndWidgetContainer(app, widget));
        settings.setAccount(AccountVO.getByDtoDevice(new DtoNetworkDevice("127.0.0.1", "admin", "secret", "d1", "SA5")));
        settings.setDeviceId(7);
        shadowOf(Looper.getMainLooper()).idle();
        rows.performItemClick(null, 0, 0);
        Intent open = shadowOf(host).getNextStartedActivity();

        ArrayPreferenceActivity screen = Robolectric.buildActivity(ArrayPreferenceActivity.class, open).setup().get();
        ListView items = screen.findViewById(android.R.id.list);
        assertEquals(1, items.getAdapter().getCount());

        shadowOf(screen).clickMenuItem(com.jalvazo.platform.R.id.action_add);
        android.app.Dialog editor = ShadowDialog.getLatestDialog();
        find(editor.getWindow().getDecorView(), android.widget.EditText.class).setText("Wed");
        editor.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, items.getAdapter().getCount());
        Intent save = shadowOf(screen).getNextStartedService();
        assertEquals(WidgetManagerService.ACTION_UPDATE_SETTINGS, save.getAction());
        DeviceAppWidget saved = save.getParcelableExtra(WidgetManagerService.EXTRA_WIDGET);
        assertEquals(List.of("Mon", "Wed"), saved.getSettings().get("days"));
        assertEquals(7, save.getLongExtra(WidgetManagerService.EXTRA_DEVICE_ID, 0));

        JalvaZoDatabase.getInstance(screen).getOpenHelper().getWritableDatabase().execSQL("INSERT OR REPLACE INTO JalvaZoDeviceTable (deviceId, name,"
                + " online_status, setup, is_wifi_configured, is_cloud_synced, is_firmware_update_required, is_firmware_upgrading, mode,"
                + " device_access, model, wifi, ip, is_device_shared, is_counterfeit) VALUES ('d1', 'Hall', 1, 1, 1, 0, 0, 0, 'Normal',"
                + " 'Private', 'sa5', 'STA', '127.0.0.1', 0, 0)");
        WidgetManagerService service = Robolectric.buildService(WidgetManagerService.class, save).create().get();
        Method handle = WidgetManagerService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, save);
        String stored = new String(new URL(System.getProperty("jalvazo.device.url") + "/api/v1/apps/alarm/w1/settings").openStream().readAllBytes());
        assertEquals("{\"days\":[\"Mon\",\"Wed\"]}", stored);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
