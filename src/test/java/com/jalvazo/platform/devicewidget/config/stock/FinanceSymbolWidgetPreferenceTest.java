package com.jalvazo.platform.devicewidget.config.stock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import androidx.appcompat.widget.SearchView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import outside.OutsideStandIn;

/** Job 9: the stock row looks symbols up as the user types; an unknown name lists nothing, a picked suggestion becomes the value. */
@RunWith(RobolectricTestRunner.class)
public class FinanceSymbolWidgetPreferenceTest {
    @Test
    public void typedNameListsSymbolsAndPickSetsValue() throws Exception {
        OutsideStandIn standIn = OutsideStandIn.start("key").addSymbol("AAPL", "Apple Inc.").addSymbol("AMZN", "Amazon.com Inc.");
        try {
            androidx.appcompat.app.AppCompatActivity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).create().get();
            activity.setTheme(com.jalvazo.platform.R.style.AppTheme);
            FinanceSymbolWidgetPreference row = new FinanceSymbolWidgetPreference(activity);
            row.createDialog();
            Dialog dialog = ShadowDialog.getLatestDialog();
            SearchView search = find(dialog.getWindow().getDecorView(), SearchView.class);
            AbsListView list = find(dialog.getWindow().getDecorView(), AbsListView.class);

            search.setQuery("nothing like it", false);
            waitForResults(list, 0);
            search.setQuery("apple", false);
            waitForResults(list, 1);
            list.performItemClick(null, 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("AAPL", row.getValue2());
        } finally {
            standIn.stop();
        }
    }

    private static void waitForResults(AbsListView list, int expected) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            if (i > 5 && list.getAdapter().getCount() == expected) break;
        }
        assertEquals(expected, list.getAdapter().getCount());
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
