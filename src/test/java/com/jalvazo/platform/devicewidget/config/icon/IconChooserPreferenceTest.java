package com.jalvazo.platform.devicewidget.config.icon;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.GridView;

import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.devicewidget.config.SettingsRows;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: the icon row of a widget's settings (in the device home) opens the gallery's icon chooser: the categories and the chosen category's icons come from the loopback gallery; picking one and saving counts its use there. */
@RunWith(RobolectricTestRunner.class)
public class IconChooserPreferenceTest {
    @BeforeClass
    public static void cloud() throws Exception {
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    @Test
    public void galleryIconsListedByCategory() throws Exception {
        String icons = AppSteps.url + "/api/v1/dev/icons";
        AppSteps.call(new Request.Builder().url(icons).post(RequestBody.create("{\"name\":\"Cat\",\"url\":\"" + icons + "/cat.png\",\"category\":\"3\",\"category_name\":\"Animals\","
                + "\"body\":{\"icons\":[[[1,2],[3,4]]],\"delays\":[100]}}", MediaType.get("application/json"))));
        Activity home = SettingsRows.home();
        SettingsRows.tap(home, "{\"package\":\"ic\",\"settings_schema\":{\"type\":\"object\",\"properties\":{\"icon\":{\"id\":\"icon\",\"type\":\"object\","
                + "\"class\":\"icon\"}}},\"settings_descriptor\":[{\"id\":\"icon\",\"title\":\"Icon\"}]}", "{\"package\":\"ic\",\"uuid\":\"w1\"}", 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = AppSteps.first(dialog.getWindow().getDecorView(), GridView.class);
        AppSteps.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Animals\nCat\nCat\n", AppSteps.text(dialog.getWindow().getDecorView()).replaceAll("Cancel\n|Save\n", ""));
        grid.performItemClick(null, 0, 0);
        dialog.findViewById(android.R.id.button1).performClick();
        AppSteps.until(() -> {
            try {
                return AppSteps.call(new Request.Builder().url(icons + "?category=3")).contains("\"popularity\":1");
            } catch (java.io.IOException e) {
                return false;
            }
        });
    }
}
