/*
 * Tests the alarm editing that the display's web settings page starts through its JavaScript
 * bridge. A shared cloud is started once per class. Before each test the display d1 is registered,
 * and SettingsActivity is launched with navigation arguments until its DeviceWebSettingsFragment
 * shows; the SettingsService the page talks to is then taken from the WebView. Tests call bridge
 * methods with JSON as the page would and answer the dialogs or screens that open. They read what
 * goes back to the page from the last URL the WebView loaded, a javascript: call to a result
 * function.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.websettings.alarms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import app.ui.binding.SettingsRowBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.jalvazo.platform.sky.R;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.test.core.app.ApplicationProvider;
import app.websettings.mapper.SettingsService;
import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.ui.device.settings.SettingsActivity;
import com.jalvazo.platform.sky.ui.device.settings.web.DeviceWebSettingsFragment;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import settings.navigation.SettingsActivityDirections;

/** The display's web settings page asks for its alarms to be edited: the alarm screens open from the bridge, and the edited list goes back to the page, which saves it on the display. */
@RunWith(RobolectricTestRunner.class)
public class AlarmsScreenTest {
    @BeforeClass
    public static void start() throws Exception {
        // The cloud is started once for the whole class and stopped in the @AfterClass method.
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    private SettingsActivity settings;
    private WebView web;
    private SettingsService bridge;

    /** The display's settings as the device home opens them (firmware with web settings), and the bridge its page talks to. */
    @Before
    public void openTheDisplaysSettings() throws Exception {
        AppSteps.myDisplay("d1", "Display");
        // The navigation arguments carry the device, two false flags and the firmware version
        // "3.1.0".
        NavDirections directions = SettingsActivityDirections.factory.create(new DtoNetworkDevice("127.0.0.1", "", "", "d1", "sa5"), false, false, "3.1.0");
        settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SettingsActivity.class).putExtras(directions.getArguments())).setup().get();
        // Waits until the current screen is the web settings fragment before looking for its
        // WebView.
        AppSteps.until(() -> AppSteps.screen(settings) instanceof DeviceWebSettingsFragment);
        web = AppSteps.first(AppSteps.screen(settings).getView(), WebView.class);
        // The WebView shadow keeps the interfaces added to it; the one named NativeBridge must be
        // a SettingsService.
        bridge = (SettingsService) shadowOf(web).getJavascriptInterface("NativeBridge");
    }

    @After
    public void close() {
        // Each test finishes its own settings activity.
        settings.finish();
    }

    @Test
    public void dateAndTimePickedOnThePageGoBack() throws Exception {
        bridge.selectDate("{\"id\":5,\"date\":\"2026-03-40\"}"); // a day the page got wrong
        AppSteps.settle();
        // Only the shown dialog's text is printed; the bad date is not asserted on.
        System.out.println("Bad date: " + AppSteps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        bridge.selectDate("{\"id\":5,\"date\":\"2026-03-10\",\"min_date\":\"2026-03-01\",\"max_date\":\"2026-03-31\"}");
        AppSteps.settle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's maximum is the last second of max_date, taken in UTC and given in epoch
        // milliseconds.
        assertEquals(java.time.LocalDateTime.of(2026, 3, 31, 23, 59, 59).toInstant(java.time.ZoneOffset.UTC).toEpochMilli(), date.getDatePicker().getMaxDate());
        date.updateDate(2026, 2, 20); // the picker counts months from 0
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSteps.settle();
        System.out.println("To the page: " + shadowOf(web).getLastLoadedUrl());
        // The result repeats the request's id 5 and gives the picked day as 2026-03-20 in the same
        // yyyy-MM-dd form.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:selectDateResult('{\"id\":5,\"date\":\"2026-03-20\""));
        bridge.selectTime("{\"id\":6,\"time\":\"07:30\"}");
        AppSteps.settle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(8, 15);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSteps.settle();
        System.out.println("To the page: " + shadowOf(web).getLastLoadedUrl());
        // 07:30 is changed to 8:15, and the result for id 6 starts with 08:15.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:selectTimeResult('{\"id\":6,\"time\":\"08:15"));
    }

    @Test
    public void alarmsFromThePageAreEditedAndSavedBack() throws Exception {

        bridge.selectAlarm("{\"id\":4,\"alarms\":[{\"time\":\"nine\"}]}"); // a time the page got wrong
        AppSteps.settle();
        System.out.println("Bad alarm: " + AppSteps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // After the bad alarm, no alarms screen is started.
        assertEquals(null, shadowOf(settings).getNextStartedActivity());

        // the page reads its alarms from the display and hands them over
        AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/alarms").put(RequestBody.create("{\"id\":4,\"alarms\":["
                + "{\"armed\":true,\"sound\":\"alarm2\",\"time\":\"09:15\",\"daysofweek\":[1,2]},{\"snooze\":true,\"time\":\"06:45\",\"withRadio\":true}]}",
                MediaType.get("application/json"))));
        // The JSON read back from the server is handed to the bridge, as the page would do.
        bridge.selectAlarm(AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/alarms")));
        AppSteps.settle();
        AlarmsActivity alarms = AppSteps.next(settings, AlarmsActivity.class);
        AppSteps.settle();
        View root = alarms.getWindow().getDecorView();
        String list = AppSteps.shown(root);
        System.out.println("Alarms:\n" + list);
        // The list is sorted by time, so 6:45 comes before 9:15. No days shows as Never, and days
        // [1,2] show as Mon Tue.
        assertTrue(list, list.indexOf("6:45 AM\nNever") < list.indexOf("9:15 AM\nMon Tue"));

        AppSteps.first(root, FloatingActionButton.class).performClick(); // a new alarm: at 7:00, on the week's last day
        AppSteps.settle();
        SettingsRowBinding editor = SettingsRowBinding.bind(AppSteps.screen(alarms).getView());
        // The editor's header row opens the time picker, and its second row opens the day list.
        editor.headerRow.performClick();
        AppSteps.settle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(7, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        editor.secondRow.performClick();
        AppSteps.settle();
        AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
        days.getListView().performItemClick(null, 6, 6); // Saturday (6), or Sunday (0) where weeks start on Monday
        days.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSteps.settle();
        String added = AppSteps.text(editor.getRoot());
        System.out.println("New alarm:\n" + added);
        assertTrue(added, added.contains("Every Sat") && added.contains("7:00 AM"));
        // Back in the list, the new alarm sorts between the other two: 6:45, 7:00, 9:15.
        alarms.onSupportNavigateUp();
        // Position 2 of that sorted list is 9:15.
        edit(alarms, 2); // 9:15 moves to 5:30
        time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(5, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        alarms.onSupportNavigateUp();
        // After the move, the list reads 5:30, 6:45, 7:00, so position 1 is 6:45.
        edit(alarms, 1); // 6:45 is deleted
        shadowOf(alarms).clickMenuItem(R.id.delete_alarm);
        AppSteps.settle();
        System.out.println("Alarms now:\n" + AppSteps.shown(root));

        // the edited list goes back to the page, which saves it on the display
        shadowOf(settings).receiveResult(alarms.getIntent(), shadowOf(alarms).getResultCode(), shadowOf(alarms).getResultIntent());
        AppSteps.settle();
        String sent = shadowOf(web).getLastLoadedUrl();
        System.out.println("To the page: " + sent);
        assertTrue(sent, sent.startsWith("javascript:selectAlarmResult('"));
        // "javascript:selectAlarmResult('" is 30 characters and the call ends with "')", so this
        // cut leaves only the JSON, which is saved as the page would save it.
        AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/alarms").put(RequestBody.create(sent.substring(30, sent.length() - 2), MediaType.get("application/json"))));
        JsonArray saved = JsonParser.parseString(AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/alarms"))).getAsJsonObject().getAsJsonArray("alarms");
        // Of the three alarms, one was deleted, leaving two.
        assertEquals(2, saved.size());
        assertEquals("05:30:00", saved.get(0).getAsJsonObject().get("time").getAsString());
        assertEquals("[1,2]", saved.get(0).getAsJsonObject().get("daysofweek").toString());
        // The moved alarm kept its days and armed state from 9:15, and times come back from the
        // server with seconds.
        assertTrue(saved.get(0).getAsJsonObject().get("armed").getAsBoolean());
        assertEquals("07:00:00", saved.get(1).getAsJsonObject().get("time").getAsString());
        // The new 7:00 alarm has only the one day picked in the dialog.
        assertEquals(1, saved.get(1).getAsJsonObject().getAsJsonArray("daysofweek").size());
    }

    /** A tap on the list's empty space below its last alarm (the list's footer) opens nothing and leaves the list as it was. */
    @Test
    public void tapBelowTheLastAlarmKeepsTheList() throws Exception {
        AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/alarms").put(RequestBody.create("{\"id\":4,\"alarms\":["
                + "{\"armed\":true,\"sound\":\"alarm2\",\"time\":\"09:15\",\"daysofweek\":[1,2]}]}", MediaType.get("application/json"))));
        bridge.selectAlarm(AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/alarms")));
        AppSteps.settle();
        AlarmsActivity alarms = AppSteps.next(settings, AlarmsActivity.class);
        AppSteps.settle();
        Fragment list = AppSteps.screen(alarms);
        ListView view = AppSteps.first(alarms.getWindow().getDecorView(), ListView.class);
        // The footer is the list's last position, after the single alarm.
        int footer = view.getCount() - 1;
        view.performItemClick(view.getChildAt(footer), footer, footer);
        AppSteps.settle();
        System.out.println("After a tap below the alarms:\n" + AppSteps.shown(alarms.getWindow().getDecorView()));
        // The same fragment is still current, so the tap opened no editor.
        assertTrue(AppSteps.screen(alarms) == list);
        assertTrue(AppSteps.shown(alarms.getWindow().getDecorView()).contains("9:15 AM"));
    }

    /** Taps the list's alarm at a position and its time row in the editor that opens. */
    private static void edit(AlarmsActivity alarms, int position) throws Exception {
        AppSteps.settle();
        ListView list = AppSteps.first(alarms.getWindow().getDecorView(), ListView.class);
        AppSteps.shown(alarms.getWindow().getDecorView());
        // The position is also passed as the row id.
        list.performItemClick(list.getChildAt(position), position, position);
        AppSteps.settle();
        // The header row opens the time picker, which callers then answer from the latest dialog.
        SettingsRowBinding.bind(AppSteps.screen(alarms).getView()).headerRow.performClick();
        AppSteps.settle();
    }
}
