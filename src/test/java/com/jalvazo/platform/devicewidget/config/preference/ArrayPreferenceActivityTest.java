/*
 * Checks an array setting from the row to the cloud. The row's intent opens
 * ArrayPreferenceActivity, which lists the widget's one stored item. Adding an item through the
 * add menu and its dialog must start WidgetManagerService with ACTION_UPDATE_SETTINGS, both items
 * and device id 7. The test then runs that same intent through the service by calling
 * onHandleIntent by reflection, and reads back the settings the cloud stored.
 */
package com.jalvazo.platform.devicewidget.config.preference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.devicewidget.config.SettingsRows;
import com.jalvazo.platform.model.device.DeviceAppWidget;
import com.jalvazo.platform.services.WidgetManagerService;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 10: an array setting's row opens the array screen with the intent the row sends; the screen lists the items, and an added item is saved on the display of the widget's device. */
@RunWith(RobolectricTestRunner.class)
public class ArrayPreferenceActivityTest {
    /**
     * days is an array of strings and the only descriptor entry, so row 0 is Days.
     */
    private static final String APP = "{\"package\":\"alarm\",\"settings_schema\":{\"type\":\"object\",\"properties\":{"
            + "\"days\":{\"id\":\"days\",\"type\":\"array\",\"items\":{\"type\":\"string\"}}}},"
            + "\"settings_descriptor\":[{\"id\":\"days\",\"title\":\"Days\"}]}";

    @BeforeClass
    public static void cloud() throws Exception {
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    @Test
    public void rowOpensArrayScreenAndAddedItemIsSaved() throws Exception {
        Activity home = SettingsRows.home();
        // The stored settings hold Mon, so the list starts with one row.
        Intent open = SettingsRows.tap(home, APP, "{\"package\":\"alarm\",\"uuid\":\"w1\",\"settings\":{\"days\":[\"Mon\"]}}", 0);

        ArrayPreferenceActivity screen = Robolectric.buildActivity(ArrayPreferenceActivity.class, open).setup().get();
        ListView items = screen.findViewById(android.R.id.list);
        assertEquals(1, items.getAdapter().getCount());

        shadowOf(screen).clickMenuItem(com.jalvazo.platform.R.id.action_add);
        // Answering the add dialog both grows the list and starts the save, which the lines below
        // check in turn.
        AppSteps.answerDialog("Wed");
        assertEquals(2, items.getAdapter().getCount());
        Intent save = shadowOf(screen).getNextStartedService();
        assertEquals(WidgetManagerService.ACTION_UPDATE_SETTINGS, save.getAction());
        DeviceAppWidget saved = save.getParcelableExtra(WidgetManagerService.EXTRA_WIDGET);
        assertEquals(List.of("Mon", "Wed"), saved.getSettings().get("days"));
        // getLongExtra returns the default 0 when the extra is absent, so a missing device id
        // fails here.
        assertEquals(7, save.getLongExtra(WidgetManagerService.EXTRA_DEVICE_ID, 0));

        // The service is only created, never started, so nothing runs on its own; onHandleIntent
        // is invoked by reflection and runs the save on this thread.
        WidgetManagerService service = Robolectric.buildService(WidgetManagerService.class, save).create().get();
        Method handle = WidgetManagerService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, save);
        // The exact JSON shows both items reached the cloud, in order, for widget w1 of app alarm.
        String stored = AppSteps.call(new okhttp3.Request.Builder().url(AppSteps.url + "/api/v1/apps/alarm/w1/settings"));
        assertEquals("{\"days\":[\"Mon\",\"Wed\"]}", stored);
    }
}
