/*
 * Drives the stock symbol setting row against OutsideStandIn seeded with two symbols. The row
 * opens a dialog with a search box and a list. Typing without submitting must list nothing for an
 * unknown name and one row for "apple", and clicking that row must save AAPL as the setting.
 * waitForResults advances the main looper and waits in real time between checks, because the
 * lookups answer after the typing.
 */
package com.jalvazo.platform.devicewidget.config.stock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.AbsListView;
import androidx.appcompat.widget.SearchView;

import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.devicewidget.config.SettingsRows;
import com.jalvazo.platform.model.device.DeviceAppWidget;
import com.jalvazo.platform.services.WidgetManagerService;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import outside.OutsideStandIn;

/** Job 9: the stock row of a widget's settings (in the device home) looks symbols up as the user types; an unknown name lists nothing, a picked suggestion is saved for the device. */
@RunWith(RobolectricTestRunner.class)
public class FinanceSymbolWidgetPreferenceTest {
    @BeforeClass
    public static void cloud() throws Exception {
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    @Test
    public void typedNameListsSymbolsAndPickSetsValue() throws Exception {
        // Both names start with A; only Apple Inc. matches "apple".
        OutsideStandIn standIn = OutsideStandIn.start("key").addSymbol("AAPL", "Apple Inc.").addSymbol("AMZN", "Amazon.com Inc.");
        try {
            Activity home = SettingsRows.home();
            // A string setting with format stock; row 0 is its row.
            SettingsRows.tap(home, "{\"package\":\"st\",\"settings_schema\":{\"type\":\"object\",\"properties\":{\"symbol\":{\"id\":\"symbol\",\"type\":\"string\","
                    + "\"format\":\"stock\"}}},\"settings_descriptor\":[{\"id\":\"symbol\",\"title\":\"Stock\"}]}", "{\"package\":\"st\",\"uuid\":\"w1\"}", 0);
            Dialog dialog = ShadowDialog.getLatestDialog();
            SearchView search = AppSteps.first(dialog.getWindow().getDecorView(), SearchView.class);
            AbsListView list = AppSteps.first(dialog.getWindow().getDecorView(), AbsListView.class);

            // false types the query without submitting it, so the lookup has to start from typing
            // alone.
            search.setQuery("nothing like it", false);
            waitForResults(list, 0);
            search.setQuery("apple", false);
            waitForResults(list, 1);
            // The one row is AAPL.
            list.performItemClick(null, 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
            DeviceAppWidget saved = shadowOf(home).getNextStartedService().getParcelableExtra(WidgetManagerService.EXTRA_WIDGET);
            assertEquals("AAPL", saved.getSettings().get("symbol"));
        } finally {
            standIn.stop();
        }
    }

    /**
     * Each pass moves the main looper's clock 1 second ahead so delayed lookups fire, sleeps 50 ms
     * for the reply, then idles again to post it. Passes 0 to 5 never stop the loop, so a list
     * still empty from before the lookup is not taken as a count of 0. After that it stops at the
     * first match, and the count is asserted either way, so a timeout fails here.
     */
    private static void waitForResults(AbsListView list, int expected) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            if (i > 5 && list.getAdapter().getCount() == expected) break;
        }
        assertEquals(expected, list.getAdapter().getCount());
    }
}
