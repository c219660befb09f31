package com.jalvazo.platform.devicewidget.config.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.google.gson.Gson;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaProperty;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import outside.OutsideStandIn;

/** Job 9: the weather-city row looks cities up with the API key its schema gives; an unknown name lists nothing, the picked city becomes the value. */
@RunWith(RobolectricTestRunner.class)
public class JalvaZoCityWidgetPreferenceTest {
    @Test
    public void lookupWithSchemaKeyAndPickCity() throws Exception {
        OutsideStandIn standIn = OutsideStandIn.start("weather-key").addCity("Riga", "Riga", "Latvia", 56.95, 24.1)
                .addCity("Rome", "Lazio", "Italy", 41.9, 12.5);
        try {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
            activity.setTheme(com.jalvazo.platform.R.style.AppTheme);
            JalvaZoCityWidgetPreference row = new JalvaZoCityWidgetPreference(activity);
            row.getExtras().putSerializable("EXTRA_PROPERTY", new Gson().fromJson("{\"api_key\":\"weather-key\"}", WidgetSettingsSchemaProperty.class));
            row.createDialog();
            View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            SearchView search = find(root, SearchView.class);
            AbsListView list = find(root, AbsListView.class);

            search.setQuery("Atlantis", false);
            waitFor(list, 0);
            search.setQuery("Riga", false);
            waitFor(list, 1);
            list.performItemClick(null, 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Latvia", ((Map<?, ?>) row.getValue2()).get("country_name"));
        } finally {
            standIn.stop();
        }
    }

    private static void waitFor(AbsListView list, int expected) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
            if (i > 3 && list.getAdapter().getCount() == expected) break;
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
