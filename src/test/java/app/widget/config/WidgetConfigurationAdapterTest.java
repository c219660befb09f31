/*
 * Tests the settings list that SettingsRows.rows builds into a ListView from an app's JSON
 * (settings_schema plus settings_descriptor) and a widget's stored settings. A changed row starts
 * WidgetManagerService with ACTION_UPDATE_SETTINGS. The first test passes that intent to the
 * service's onHandleIntent through reflection and reads back what a LoopbackServer acting as the
 * display stored. The second test reads the saved widget straight from the intent's extra instead.
 * Each test starts the display server, and @After stops it.
 */
package app.widget.config;

import com.jalvazo.platform.devicewidget.config.SettingsRows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.jalvazo.platform.devicewidget.config.preference.CheckBoxPreference;
import com.jalvazo.platform.devicewidget.config.preference.ListPreference2;
import com.jalvazo.platform.devicewidget.config.preference.SectionPreference;
import com.jalvazo.platform.model.device.DeviceApp;
import com.jalvazo.platform.services.WidgetManagerService;
import com.jalvazo.platform.sky.ui.device._common.model.DeviceAppAndWidgetContainer;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LoopbackServer;

/** Job 1: a widget's settings list is built from its schema, and a changed row is saved on the display. */
@RunWith(RobolectricTestRunner.class)
public class WidgetConfigurationAdapterTest {
    /**
     * The schema has unit, an enum of 12h and 24h with default 24h, and seconds, a boolean with
     * default false. The descriptor has a unit row and a "More" section holding seconds and
     * missing, which has no schema entry.
     */
    private static final String APP = "{\"package\":\"clock\",\"title\":\"Clock\","
            + "\"settings_schema\":{\"type\":\"object\",\"properties\":{"
            + "\"unit\":{\"id\":\"unit\",\"type\":\"string\",\"enum\":[\"12h\",\"24h\"],\"default\":\"24h\",\"required\":true},"
            + "\"seconds\":{\"id\":\"seconds\",\"type\":\"boolean\",\"default\":false}}},"
            + "\"settings_descriptor\":[{\"id\":\"unit\",\"title\":\"Format\"},"
            + "{\"title\":\"More\",\"options\":[{\"id\":\"seconds\",\"title\":\"Seconds\"},{\"id\":\"missing\",\"title\":\"Gone\"}]}]}";
    /**
     * The stored unit of 12h takes precedence over the schema default of 24h.
     */
    private static final String WIDGET = "{\"package\":\"clock\",\"uuid\":\"w1\",\"settings\":{\"unit\":\"12h\"}}";
    /**
     * JUnit makes a new test instance for each test, so each test gets its own server.
     */
    private final LoopbackServer display = new LoopbackServer();

    @After
    public void stop() {
        display.stop();
    }

    @Test
    public void rowsFollowSchemaAndTogglingSavesOnDisplay() throws Exception {
        display.start(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        WidgetConfigurationAdapter adapter = SettingsRows.rows(activity, list, APP, WIDGET);
        DeviceApp app = adapter.getContainer().getApp();

        // the format row (stored 12h), the "More" section and its seconds row; the row without a schema entry is skipped
        assertFalse(adapter.isFailed());
        // Trace: the unit row, then the "More" section row, then the seconds row; missing is
        // skipped, giving 3.
        assertEquals(3, list.getAdapter().getCount());
        ListPreference2 format = (ListPreference2) list.getAdapter().getItem(0);
        assertEquals("12h", format.getValue2());
        assertTrue(list.getAdapter().getItem(1) instanceof SectionPreference);
        assertTrue(list.getAdapter().getItem(2) instanceof CheckBoxPreference);

        // Position 2 is the seconds checkbox, which goes from its default false to true; no view
        // is passed.
        list.performItemClick(null, 2, 2);
        // getNextStartedService takes the next intent from Robolectric's queue of started
        // services; nothing runs the service on its own, so the test builds one.
        Intent save = shadowOf((Application) activity.getApplicationContext()).getNextStartedService();
        assertEquals(WidgetManagerService.ACTION_UPDATE_SETTINGS, save.getAction());
        WidgetManagerService service = Robolectric.buildService(WidgetManagerService.class, save).create().get();
        // onHandleIntent is protected, so reflection with setAccessible calls it directly on the
        // test thread.
        Method handle = WidgetManagerService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, save);

        // The display's base URL is read from the jalvazo.device.url system property.
        String saved = new String(new URL(System.getProperty("jalvazo.device.url") + "/api/v1/apps/clock/w1/settings").openStream().readAllBytes());
        // The whole settings map is saved, with unit kept at 12h alongside the toggled seconds,
        // not just the changed key.
        assertEquals("{\"unit\":\"12h\",\"seconds\":true}", saved);

        // a section nested in a section is a schema mistake: the adapter says it failed
        app.setSettingsDescriptor(new Gson().fromJson("[{\"title\":\"A\",\"options\":[{\"title\":\"B\",\"options\":[]}]}]",
                new com.google.gson.reflect.TypeToken<List<com.jalvazo.platform.devicewidget.config.general.WidgetSettingsDescriptor>>() {}.getType()));
        // refresh rebuilds the rows from the descriptor just set on the container's app, and the
        // nested section makes isFailed true.
        adapter.refresh();
        assertTrue(adapter.isFailed());
    }

    @Test
    public void timerAboveItsMaximumIsSavedAsTheMaximum() throws Exception {
        display.start(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        // The schema has one integer t with the timer format and a maximum of 90; the widget has
        // no stored settings.
        SettingsRows.rows(activity, list, "{\"package\":\"clock\",\"settings_schema\":{\"type\":\"object\",\"properties\":{\"t\":{\"id\":\"t\","
                + "\"type\":\"integer\",\"format\":\"timer\",\"maximum\":90}}},\"settings_descriptor\":[{\"id\":\"t\",\"title\":\"Timer\"}]}",
                "{\"package\":\"clock\",\"uuid\":\"w1\",\"settings\":{}}");
        // Clicking row 0 opens the duration picker dialog.
        list.performItemClick(null, 0, 0);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // 90 s allows minutes 0..1, and each field stays in its own range: 1 min 59 s
        ((android.widget.NumberPicker) dialog.findViewById(com.jalvazo.platform.R.id.widget_settings_duration_picker_dialog_minute)).setValue(1);
        ((android.widget.NumberPicker) dialog.findViewById(com.jalvazo.platform.R.id.widget_settings_duration_picker_dialog_second)).setValue(59);
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the positive button posted, so the save service is started before
        // the queue is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent save = shadowOf((Application) activity.getApplicationContext()).getNextStartedService();
        com.jalvazo.platform.model.device.DeviceAppWidget widget = save.getParcelableExtra(WidgetManagerService.EXTRA_WIDGET);
        // Trace: 1 min 59 s is 119 s, above the maximum of 90, so the saved value is 90.
        assertEquals(90, ((Number) widget.getSettings().get("t")).intValue());
    }
}
