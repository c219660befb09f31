/*
 * Exercises the icon setting row against the shared loopback cloud, whose dev icons endpoint seeds
 * icons before the UI is driven and reads results back afterwards. The first test seeds one
 * Animals icon, checks the chooser's grid and text, then picks the icon and saves. It then polls
 * until the gallery reports a popularity of 1. The second test opens the icon editor from the
 * chooser, draws two frames with synthetic taps, and publishes them after an empty name is
 * refused; it then checks the stored frames and the saved setting, and renames the icon from the
 * chooser. touch turns a share of the canvas size into a tap position.
 */
package com.jalvazo.platform.devicewidget.config.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.jalvazo.platform.R;
import com.jalvazo.platform.devicewidget.config.icon.editor.IconEditorActivity;
import com.jalvazo.platform.model.device.DeviceAppWidget;
import com.jalvazo.platform.model.web.IconInfo;
import com.jalvazo.platform.services.WidgetManagerService;

import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.devicewidget.config.SettingsRows;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 8: the icon row of a widget's settings (in the device home) opens the gallery's icon chooser: the categories and the chosen category's icons come from the loopback gallery; picking one and saving counts its use there. */
@RunWith(RobolectricTestRunner.class)
public class IconChooserPreferenceTest {
    @BeforeClass
    public static void cloud() throws Exception {
        AppSteps.cloud();
    }

    @Before
    public void clean() throws Exception {
        // Runs the cloud setup again before each test, on top of the once-per-class call, so both
        // tests start right after the same call.
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    @Test
    public void galleryIconsListedByCategory() throws Exception {
        // POST to this endpoint seeds an icon; GET with ?category= lists one category back.
        String icons = AppSteps.url + "/api/v1/dev/icons";
        // Seeds one icon in category 3, named Animals; its body is one frame of a 2 by 2 pixel
        // grid with a 100 ms delay.
        AppSteps.call(new Request.Builder().url(icons).post(RequestBody.create("{\"name\":\"Cat\",\"url\":\"" + icons + "/cat.png\",\"category\":\"3\",\"category_name\":\"Animals\","
                + "\"body\":{\"icons\":[[[1,2],[3,4]]],\"delays\":[100]}}", MediaType.get("application/json"))));
        Activity home = SettingsRows.home();
        // One object setting of class icon; tapping row 0 opens the chooser dialog.
        SettingsRows.tap(home, "{\"package\":\"ic\",\"settings_schema\":{\"type\":\"object\",\"properties\":{\"icon\":{\"id\":\"icon\",\"type\":\"object\","
                + "\"class\":\"icon\"}}},\"settings_descriptor\":[{\"id\":\"icon\",\"title\":\"Icon\"}]}", "{\"package\":\"ic\",\"uuid\":\"w1\"}", 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = AppSteps.first(dialog.getWindow().getDecorView(), GridView.class);
        // Categories arrive from the cloud after the dialog opens, so the grid is polled until its
        // adapter has rows.
        AppSteps.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        assertEquals(1, grid.getAdapter().getCount());
        // Button labels are stripped from the dialog text so only the category and icon names
        // remain: Animals, then Cat twice.
        assertEquals("Animals\nCat\nCat\n", AppSteps.text(dialog.getWindow().getDecorView()).replaceAll("Cancel\n|Save\n|Rename\n|Edit\n", ""));
        grid.performItemClick(null, 0, 0);
        // button1 is the dialog's positive button, which saves the picked icon.
        dialog.findViewById(android.R.id.button1).performClick();
        // Polls the category listing until popularity reads 1; an IOException counts as not yet,
        // so a failed call just retries.
        AppSteps.until(() -> {
            try {
                return AppSteps.call(new Request.Builder().url(icons + "?category=3")).contains("\"popularity\":1");
            } catch (java.io.IOException e) {
                return false;
            }
        });
    }

    /** Job 8: "new icon" in the chooser opens the editor; two frames drawn by touch are published (a blank name is refused first) and saved for the widget; the icon is then renamed from the chooser's list of the user's own icons (a blank name refused again). */
    @Test
    public void drawPublishAndRenameIcon() throws Exception {
        String icons = AppSteps.url + "/api/v1/dev/icons";
        // Seeds an icon named Old with an empty url in category 9, flagged as the user's own
        // category, so the later list of own icons holds it next to the published one.
        AppSteps.call(new Request.Builder().url(icons).post(RequestBody.create("{\"name\":\"Old\",\"url\":\"\",\"category\":\"9\",\"category_name\":\"My icons\","
                + "\"is_my_icons_category\":true}", MediaType.get("application/json"))));
        Activity home = SettingsRows.home();
        String app = "{\"package\":\"ic\",\"settings_schema\":{\"type\":\"object\",\"properties\":{\"icon\":{\"id\":\"icon\",\"type\":\"object\","
                + "\"class\":\"icon\"}}},\"settings_descriptor\":[{\"id\":\"icon\",\"title\":\"Icon\"}]}";
        SettingsRows.tap(home, app, "{\"package\":\"ic\",\"uuid\":\"w1\"}", 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.container_search).performClick();
        // The view with id container_search starts the editor, which AppSteps.next picks up as the
        // activity started from home.
        IconEditorActivity editor = AppSteps.next(home, IconEditorActivity.class);
        AppSteps.settle();
        View canvas = editor.findViewById(R.id.ie_editor);
        touch(canvas, 0f);
        // A new frame is started between the taps, so the two taps are drawn into separate frames.
        editor.findViewById(R.id.ie_newFrame).performClick();
        // The second tap lands 30% of the grid's side right of centre.
        touch(canvas, 0.3f);
        shadowOf(editor).clickMenuItem(R.id.mnu_ie_publish);
        AppSteps.settle();
        Dialog publish = ShadowDialog.getLatestDialog();
        Spinner category = AppSteps.first(publish.getWindow().getDecorView(), Spinner.class);
        AppSteps.until(() -> category.getCount() > 0);
        // The spinner fills only after the dialog opens, hence the wait above; the last category
        // is picked.
        category.setSelection(category.getCount() - 1);
        // An empty name is refused with the too-short toast, and the name can then be answered
        // again.
        AppSteps.answerDialog("");
        assertEquals(editor.getString(R.string.icon_editor_name_too_short), ShadowToast.getTextOfLatestToast());
        AppSteps.answerDialog("Robot");
        // Waiting for the editor to finish keeps the checks below from reading the gallery too
        // early.
        AppSteps.until(editor::isFinishing);
        String mine = AppSteps.call(new Request.Builder().url(icons + "?category=9"));
        // Stored JSON must hold two 100 ms delays, the name Robot, and two pixel rows: one with -1
        // at index 4 from the centre tap, and one with -1 at indices 4 and 6.
        assertTrue(mine, mine.contains("\"delays\":[100,100]},\"name\":\"Robot\"") && mine.contains("[0,0,0,0,-1,0,0,0]") && mine.contains("[0,0,0,0,-1,0,-1,0]"));
        // The widget save is a service intent from the editor; its icon setting must mention
        // Robot.
        DeviceAppWidget saved = shadowOf(editor).getNextStartedService().getParcelableExtra(WidgetManagerService.EXTRA_WIDGET);
        assertTrue(String.valueOf(saved.getSettings()), saved.getSettings().get("icon").toString().contains("Robot"));

        // Reopens the chooser; its list of own icons now holds Old and Robot.
        SettingsRows.tap(home, app, "{\"package\":\"ic\",\"uuid\":\"w1\"}", 0);
        ListView list = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        AppSteps.until(() -> list.getAdapter().getCount() == 2);
        // The row order is not assumed; the Robot row is found by name.
        int robot = ((IconInfo) list.getAdapter().getItem(0)).getName().equals("Robot") ? 0 : 1;
        // The row view is built straight from the adapter, so its rename button can be clicked
        // without laying out the list.
        list.getAdapter().getView(robot, null, list).findViewById(R.id.rename).performClick();
        AppSteps.settle();
        // A single space gets the same too-short toast as the empty name did.
        AppSteps.answerDialog(" ");
        assertEquals(editor.getString(R.string.icon_editor_name_too_short), ShadowToast.getTextOfLatestToast());
        AppSteps.answerDialog("Tiger");
        // Polls the same adapter row until it reads Tiger, and the gallery listing must agree.
        AppSteps.until(() -> ((IconInfo) list.getAdapter().getItem(robot)).getName().equals("Tiger"));
        assertTrue(AppSteps.call(new Request.Builder().url(icons + "?category=9")).contains("\"name\":\"Tiger\""));
    }

    /** A tap on the editor's grid, at from the centre to the right (a share of the grid's side). */
    public static void touch(View canvas, float at) {
        // x is the centre moved right by at times the smaller side, y the vertical centre: a 200
        // by 100 canvas with at 0.3 gives x = 100 + 30 = 130 and y = 50.
        float x = canvas.getWidth() / 2f + at * Math.min(canvas.getWidth(), canvas.getHeight()), y = canvas.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make one tap.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }
}
