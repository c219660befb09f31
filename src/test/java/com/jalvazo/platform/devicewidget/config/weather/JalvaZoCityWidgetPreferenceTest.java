package com.jalvazo.platform.devicewidget.config.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;

import androidx.appcompat.widget.SearchView;

import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.devicewidget.config.SettingsRows;
import com.jalvazo.platform.model.device.DeviceAppWidget;
import com.jalvazo.platform.services.WidgetManagerService;

import java.time.Duration;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import outside.OutsideStandIn;

/** Job 9: the weather-city row of a widget's settings (in the device home) looks cities up with the API key its schema gives; an unknown name lists nothing, the picked city is saved for the device. */
@RunWith(RobolectricTestRunner.class)
public class JalvaZoCityWidgetPreferenceTest {
    @BeforeClass
    public static void cloud() throws Exception {
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    @Test
    public void lookupWithSchemaKeyAndPickCity() throws Exception {
        OutsideStandIn standIn = OutsideStandIn.start("weather-key").addCity("Riga", "Riga", "Latvia", 56.95, 24.1)
                .addCity("Rome", "Lazio", "Italy", 41.9, 12.5);
        try {
            Activity home = SettingsRows.home();
            // The schema declares a single city property of class jalvazo_geo_city carrying the
            // api_key, and the widget JSON has no settings yet, so any city found in the saved
            // widget comes from the pick.
            SettingsRows.tap(home, "{\"package\":\"wx\",\"settings_schema\":{\"type\":\"object\",\"properties\":{\"city\":{\"id\":\"city\",\"type\":\"object\","
                    + "\"class\":\"jalvazo_geo_city\",\"api_key\":\"weather-key\"}}},\"settings_descriptor\":[{\"id\":\"city\",\"title\":\"City\"}]}",
                    "{\"package\":\"wx\",\"uuid\":\"w1\"}", 0);
            View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            SearchView search = AppSteps.first(root, SearchView.class);
            AbsListView list = AppSteps.first(root, AbsListView.class);

            // An unknown name must give an empty list, and waitFor still polls at least five
            // rounds before accepting a count of 0.
            search.setQuery("Atlantis", false);
            waitFor(list, 0);
            search.setQuery("Riga", false);
            waitFor(list, 1);
            list.performItemClick(null, 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
            DeviceAppWidget saved = shadowOf(home).getNextStartedService().getParcelableExtra(WidgetManagerService.EXTRA_WIDGET);
            assertEquals("Latvia", ((Map<?, ?>) saved.getSettings().get("city")).get("country_name"));
        } finally {
            standIn.stop();
        }
    }

    /**
     * Polls up to 60 rounds of 500 ms simulated plus 50 ms real time, checking the adapter count
     * only from the fifth round (i > 3) on, then asserts the count reached.
     */
    private static void waitFor(AbsListView list, int expected) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
            if (i > 3 && list.getAdapter().getCount() == expected) break;
        }
        assertEquals(expected, list.getAdapter().getCount());
    }
}
