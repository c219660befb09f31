/*
 * Robolectric tests of the widget schedule screen, run against the cloud AppSteps starts, which
 * serves the display's apps and schedule. Each test registers a display, may post apps with
 * widgets and have the app read them, then starts ScheduleActivity from a plain activity through
 * ScheduleActivity.companion.start. The screen is driven through its buttons and dialogs, and each
 * change is confirmed both in the shown text and in the schedule JSON that schedule() reads back
 * from the server. The helpers dayAt, letters and entry map the week selector's letters to days
 * and find an entry row in the week pager.
 */
package com.jalvazo.platform.sky.ui.device.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import schedule.editor.ScheduleEntryEditorFragment;

/** The widget schedule, opened with the intent the device home sends: an entry added, its time, days and widget changed, deleted; the editor's dialogs when the screen is rebuilt. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleScreenTest {
    /**
     * The cloud is started once for the class and stopped after the last test.
     */
    @BeforeClass
    public static void start() throws Exception {
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    @Before
    public void cleanDisplay() throws Exception {
        AppSteps.cloud(); // the display's apps and schedule as each test makes them
    }

    /**
     * Any failure becomes an AssertionError, so the helper can be called inside the conditions
     * passed to AppSteps.until.
     */
    private static String schedule() {
        try {
            return AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/schedule"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The uuid of the News app's widget on the display. */
    private static String newsWidget() {
        try {
            String apps = AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/apps"));
            // The search starts at the first "com.b.news" and the (?s) regex keeps only the first
            // uuid value after it: for ...com.b.news...,"uuid":"w7",... it returns w7. If the
            // package is absent, substring throws and the test fails; if no uuid follows, the text
            // comes back unchanged.
            return apps.substring(apps.indexOf("com.b.news")).replaceAll("(?s).*?\"uuid\":\"([^\"]+)\".*", "$1");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void addEditAndDeleteAnEntry() throws Exception {
        // Two apps, Clock posted first, each get one widget; a new entry's editor later shows
        // Clock, and the widget picker lists both widgets.
        AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/apps").post(RequestBody.create(
                "{\"package\":\"com.b.clock\",\"title\":\"Clock\",\"icon\":\"clock.png\",\"preinstalled\":true,\"supported\":true}", MediaType.get("application/json"))));
        AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/apps/com.b.clock/new_widget").post(RequestBody.create("", null)));
        AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/apps").post(RequestBody.create(
                "{\"package\":\"com.b.news\",\"title\":\"News\",\"preinstalled\":true,\"supported\":true}", MediaType.get("application/json"))));
        AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/apps/com.b.news/new_widget").post(RequestBody.create("", null)));
        DtoNetworkDevice device = new DtoNetworkDevice("127.0.0.1", "", "", "sched1", "sa5");
        // the device list's row of the display, and its apps as the device home has read them before the schedule opens
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        com.jalvazo.platform.AppSteps.myDisplay("sched1", "Display");
        // The apps are read into the app before the screen opens; without this read the add button
        // adds nothing, as addWithoutKnownWidgetsAddsNothing checks.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (s, c) -> new app.di5.AppModule()
                .provideDeviceSessionFactory(app, com.jalvazo.platform.sky.data.db.JalvaZoDatabase.getInstance(app)).createWidgetDevice(device).getApps(true, c));
        // the device home's start of the schedule (mode page's schedule button)
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The plain activity starts the schedule, and AppSteps.next yields the ScheduleActivity
        // launched from it.
        ScheduleActivity.companion.start(home, device, null);
        ScheduleActivity activity = AppSteps.next(home, ScheduleActivity.class);
        View root = activity.getWindow().getDecorView();
        View add = AppSteps.first(root, FloatingActionButton.class);
        // Adding waits until the button is both visible and enabled.
        AppSteps.until(() -> add.getVisibility() == View.VISIBLE && add.isEnabled());
        assertEquals(7, AppSteps.text(AppSteps.first(root, WeekDaySelectionView.class)).split("\n").length); // a letter on each day
        add.performClick();
        AppSteps.until(() -> AppSteps.screen(activity) instanceof ScheduleEntryEditorFragment && AppSteps.text(root).contains("Clock"));
        System.out.println("New entry:\n" + AppSteps.text(root) + "On the display: " + schedule());
        // A new entry covers all seven days, Monday as 0 through Sunday as 6.
        assertTrue(schedule().contains("\"days\":[0,1,2,3,4,5,6]"));

        // its time
        View editor = AppSteps.screen(activity).requireView();
        ((TextView) ((android.view.ViewGroup) editor).getChildAt(1)).performClick();
        // The time field is the editor root's second child; the picker it opened is set to 7:30
        // and confirmed, which the server stores as 07:30:00 and the editor shows as 07:30.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSteps.until(() -> schedule().contains("07:30:00") && AppSteps.text(root).contains("07:30"));

        // its days, read as names: the app's weekday picker, Saturday and Sunday taken off
        assertTrue(AppSteps.text(editor).contains("Every day"));
        editor.findViewById(com.jalvazo.platform.sky.R.id.schedule_entry_days).performClick();
        AppSteps.settle();
        // The dialog is found through its fragment tag in the editor's child fragment manager.
        AlertDialog days = (AlertDialog) ((DialogFragment) AppSteps.screen(activity).getChildFragmentManager().findFragmentByTag("DAYS_OF_WEEK_DIALOG")).getDialog();
        for (int i = 0; i < days.getListView().getCount(); i++) {
            // With English day names, clicking each item that starts with S unticks Saturday and
            // Sunday, leaving days 0 to 4, which the editor names Weekdays.
            if (String.valueOf(days.getListView().getItemAtPosition(i)).startsWith("S")) days.getListView().performItemClick(null, i, i);
        }
        days.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSteps.until(() -> schedule().contains("\"days\":[0,1,2,3,4]") && AppSteps.text(editor).contains("Weekdays"));
        // its widget: the display's widgets in the picker, News picked
        editor.findViewById(com.jalvazo.platform.sky.R.id.schedule_entry_title).performClick();
        AppSteps.settle();
        android.widget.ListView widgets = AppSteps.first(((DialogFragment) AppSteps.screen(activity).getChildFragmentManager()
                .findFragmentByTag("WIDGET_PICKER_DIALOG")).getDialog().getWindow().getDecorView(), android.widget.ListView.class);
        // The picker fills in later; two rows means both posted widgets are listed.
        AppSteps.until(() -> widgets.getCount() == 2);
        for (int i = 0; i < 2; i++) {
            if (((com.jalvazo.platform.sky.ui.device._common.dialogs.WidgetListItem) widgets.getItemAtPosition(i)).getTitle().equals("News")) widgets.performItemClick(null, i, i);
        }
        // The widget id may be quoted or not, and \b keeps a longer id that merely starts with the
        // News uuid from matching.
        AppSteps.until(() -> schedule().matches("(?s).*\"widget_id\":\"?" + newsWidget() + "\\b.*") && AppSteps.text(editor).contains("News"));
        System.out.println("Edited entry:\n" + AppSteps.text(editor) + "On the display: " + schedule());

        // delete: cancelled first (the entry stays), then on every day
        AppSteps.first(editor, Button.class).performClick();
        AppSteps.settle();
        // The first Button in the editor, clicked above, is its delete; the question is found
        // through its fragment tag.
        AlertDialog ask = (AlertDialog) ((DialogFragment) AppSteps.screen(activity).getChildFragmentManager().findFragmentByTag("DELETE_SCHEDULE_ENTRY_DIALOG")).getDialog();
        System.out.println("Delete:\n" + AppSteps.text(ask.getWindow().getDecorView()));
        // Cancelling the delete must leave the 07:30 entry on the server.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppSteps.settle();
        assertTrue(schedule().contains("07:30:00"));
        AppSteps.first(editor, Button.class).performClick();
        AppSteps.settle();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // This time list item 1 is picked before confirming; the entry must leave the server and
        // the list must come back.
        ask.getListView().performItemClick(null, 1, 1);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSteps.until(() -> !schedule().contains("07:30:00") && AppSteps.screen(activity) instanceof ScheduleFragment);

        // a new entry, on the list: the week's pager opens on today with it; "Only on this day" takes today (Monday = 0) out of its days
        int today = java.time.LocalDate.now().getDayOfWeek().getValue() - 1;
        // The button found before belongs to the old view, so it is looked up again.
        View again = AppSteps.first(root, FloatingActionButton.class); // the list's view is made anew
        AppSteps.until(() -> again.getVisibility() == View.VISIBLE && again.isEnabled());
        again.performClick();
        AppSteps.until(() -> AppSteps.screen(activity) instanceof ScheduleEntryEditorFragment && schedule().contains("[0,1,2,3,4,5,6]"));
        // Popping the editor off the back stack returns to the list with the new entry saved.
        androidx.navigation.fragment.NavHostFragment.findNavController(AppSteps.screen(activity)).popBackStack();
        AppSteps.until(() -> AppSteps.screen(activity) instanceof ScheduleFragment && AppSteps.screen(activity).getView() != null);
        androidx.viewpager2.widget.ViewPager2 week = AppSteps.first(root, androidx.viewpager2.widget.ViewPager2.class);
        AppSteps.until(() -> entry(week) != null);
        java.util.List<android.widget.ToggleButton> shown = letters(root);
        // The first checked letter's position, mapped through dayAt, must be today, since the
        // pager opens on today.
        assertEquals(today, dayAt(shown.indexOf(shown.stream().filter(android.widget.ToggleButton::isChecked).findFirst().get())));
        entry(week).performClick();
        AppSteps.until(() -> AppSteps.screen(activity) instanceof ScheduleEntryEditorFragment);
        AppSteps.first(AppSteps.screen(activity).requireView(), Button.class).performClick();
        AppSteps.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming at once, with no item clicked, must leave the other six days: for today 2 the
        // list built here is 0,1,3,4,5,6.
        String others = java.util.stream.IntStream.range(0, 7).filter(d -> d != today).mapToObj(String::valueOf).collect(java.util.stream.Collectors.joining(","));
        AppSteps.until(() -> schedule().contains("\"days\":[" + others + "]") && AppSteps.screen(activity) instanceof ScheduleFragment);

        // a letter that is not today's opens its own day's page
        int letter = java.util.stream.IntStream.range(0, 7).filter(p -> dayAt(p) == (today + 2) % 7).findFirst().getAsInt();
        letters(root).get(letter).performClick();
        androidx.viewpager2.widget.ViewPager2 pager = AppSteps.first(root, androidx.viewpager2.widget.ViewPager2.class);
        AppSteps.until(() -> { // the shown page's day (Monday = 0)
            // The page fragment is looked up under the tag "f" plus the pager's current item, and
            // its day argument must match the clicked letter's day.
            androidx.fragment.app.Fragment page = AppSteps.screen(activity).getChildFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
            return page != null && page.requireArguments().getInt("ItemScheduleEntryFragment.DAY_OF_WEEK") == dayAt(letter);
        });
    }

    /** A display whose apps the app has not read yet: the add button adds nothing, and the screen stays. */
    @Test
    public void addWithoutKnownWidgetsAddsNothing() throws Exception {
        DtoNetworkDevice device = new DtoNetworkDevice("127.0.0.1", "", "", "sched2", "sa5");
        com.jalvazo.platform.AppSteps.myDisplay("sched2", "Display");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ScheduleActivity.companion.start(home, device, null);
        ScheduleActivity activity = AppSteps.next(home, ScheduleActivity.class);
        View add = AppSteps.first(activity.getWindow().getDecorView(), FloatingActionButton.class);
        AppSteps.until(() -> add.getVisibility() == View.VISIBLE && add.isEnabled());
        String before = schedule();
        java.util.List<Throwable> crashes = new java.util.ArrayList<>(); // what would end the app
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler was = main.getUncaughtExceptionHandler();
        // Uncaught exceptions on the main thread during the click are collected instead of ending
        // the run; the old handler comes back in finally even if the click throws.
        main.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            add.performClick();
            AppSteps.settle();
        } finally {
            main.setUncaughtExceptionHandler(was);
        }
        assertEquals(java.util.Collections.emptyList(), crashes);
        assertTrue(AppSteps.screen(activity) instanceof ScheduleFragment);
        // The add without known widgets must leave the server's schedule as it was.
        assertEquals(before, schedule());
    }

    /** The editor's days and delete dialogs, open while the screen is rebuilt (a turn of the phone): each closes, and the entry stays as it was. */
    @Test
    public void editorDialogsCloseWhenTheScreenIsRebuilt() throws Exception {
        AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/apps").post(RequestBody.create(
                "{\"package\":\"com.b.clock\",\"title\":\"Clock\",\"preinstalled\":true,\"supported\":true}", MediaType.get("application/json"))));
        AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/apps/com.b.clock/new_widget").post(RequestBody.create("", null)));
        DtoNetworkDevice device = new DtoNetworkDevice("127.0.0.1", "", "", "sched3", "sa5");
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        AppSteps.myDisplay("sched3", "Display");
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (s, c) -> new app.di5.AppModule()
                .provideDeviceSessionFactory(app, com.jalvazo.platform.sky.data.db.JalvaZoDatabase.getInstance(app)).createWidgetDevice(device).getApps(true, c));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ScheduleActivity.companion.start(home, device, null);
        // Building the activity from the intent the plain activity started gives a controller, so
        // the screen can be recreated below.
        org.robolectric.android.controller.ActivityController<ScheduleActivity> screen = Robolectric.buildActivity(ScheduleActivity.class,
                org.robolectric.Shadows.shadowOf(home).getNextStartedActivity()).setup();
        View add = AppSteps.first(screen.get().getWindow().getDecorView(), FloatingActionButton.class);
        AppSteps.until(() -> add.getVisibility() == View.VISIBLE && add.isEnabled());
        add.performClick();
        AppSteps.until(() -> AppSteps.screen(screen.get()) instanceof ScheduleEntryEditorFragment && schedule().contains("[0,1,2,3,4,5,6]"));
        // The schedule as the new entry left it is what both rebuilds are compared with.
        String entry = schedule();

        AppSteps.screen(screen.get()).requireView().findViewById(com.jalvazo.platform.sky.R.id.schedule_entry_days).performClick();
        AppSteps.settle();
        screen.recreate();
        AppSteps.settle();
        // After the rebuild the days dialog fragment is gone from the editor's child fragment
        // manager, and the server's schedule is untouched.
        assertNull(AppSteps.screen(screen.get()).getChildFragmentManager().findFragmentByTag("DAYS_OF_WEEK_DIALOG"));
        assertEquals(entry, schedule());

        AppSteps.first(AppSteps.screen(screen.get()).requireView(), Button.class).performClick();
        AppSteps.settle();
        screen.recreate();
        AppSteps.settle();
        // The delete dialog is likewise gone after the rebuild, with nothing deleted.
        assertNull(AppSteps.screen(screen.get()).getChildFragmentManager().findFragmentByTag("DELETE_SCHEDULE_ENTRY_DIALOG"));
        assertEquals(entry, schedule());
        screen.pause().stop().destroy(); // its observers touch no later test
    }

    /** The day (Monday = 0) of the week selector's letter at this position, the week starting on the locale's first day. */
    private static int dayAt(int position) {
        // Calendar numbers Sunday 1 to Saturday 7, so first day minus 1 plus position counts days
        // on from Sunday, and DayOfWeek.plus wraps by 7. With Monday first (2), position 0 gives
        // MONDAY, value 1, result 0; with Sunday first (1), position 0 gives SUNDAY, value 7,
        // result 6.
        return java.time.DayOfWeek.SUNDAY.plus(java.util.Calendar.getInstance().getFirstDayOfWeek() - 1 + position).getValue() - 1;
    }

    /** The week selector's letters, first to last (its layout merges them into it). */
    private static java.util.List<android.widget.ToggleButton> letters(View root) {
        android.view.ViewGroup week = AppSteps.first(root, WeekDaySelectionView.class);
        java.util.List<android.widget.ToggleButton> letters = new java.util.ArrayList<>();
        // Every child is cast to ToggleButton, so any other kind of child in the selector throws
        // ClassCastException.
        for (int i = 0; i < week.getChildCount(); i++) letters.add((android.widget.ToggleButton) week.getChildAt(i));
        return letters;
    }

    /** The first entry row on the week pager's shown day. */
    private static View entry(androidx.viewpager2.widget.ViewPager2 week) {
        // A ViewPager2's only child is its inner RecyclerView, whose children are the laid-out
        // pages.
        androidx.recyclerview.widget.RecyclerView days = (androidx.recyclerview.widget.RecyclerView) week.getChildAt(0);
        for (int i = 0; i < days.getChildCount(); i++) { // the pager lays out the shown day only
            androidx.recyclerview.widget.RecyclerView entries = AppSteps.first(days.getChildAt(i), androidx.recyclerview.widget.RecyclerView.class);
            // A page counts when its entries list shows Clock, and its first row is returned; the
            // result is null while no page shows one.
            if (entries != null && AppSteps.text(entries).contains("Clock")) return entries.getChildAt(0);
        }
        return null;
    }
}
