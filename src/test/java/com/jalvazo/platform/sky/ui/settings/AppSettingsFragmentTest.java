package com.jalvazo.platform.sky.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.preference.SwitchPreferenceCompat;
import app.preferences.AppPreferencesImpl;
import app.util2.AppLogger;
import java.util.Arrays;
import java.util.stream.Collectors;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.FirebaseAnalyticsKt;
import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.sky.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * App settings from MainActivity's drawer: the logging switch turns the app's logger on and off at
 * once, is stored for the next start (which reads it as debug mode and log sharing) and each change
 * is reported to analytics.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsFragmentTest {
    @Test
    public void loggingSwitchIsKeptAndReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseAnalytics analytics = FirebaseAnalyticsKt.getAnalytics(Firebase.INSTANCE);
        AppSteps.analytics().setOptOut(false); // the start opts out; the user opts in
        analytics.getEvents().clear();
        AppSettingsFragment page = AppSteps.drawer(AppSteps.main(), R.id.app_settings_fragment, AppSettingsFragment.class);
        SwitchPreferenceCompat logging = page.findPreference(app.getString(R.string.preferences_key_logging));
        assertFalse(logging.isChecked());

        logging.performClick();
        assertTrue(logging.isChecked());
        assertTrue(AppLogger.warnEnabled);
        assertTrue(new AppPreferencesImpl(app).isDebugMode());
        assertTrue(new AppPreferencesImpl(app).isLogSharingEnabled());

        logging.performClick();
        assertFalse(AppLogger.warnEnabled);
        assertFalse(new AppPreferencesImpl(app).isDebugMode());
        assertEquals(Arrays.asList("app_logs_enable", "app_logs_disable"), analytics.getEvents().stream()
                .map(e -> e.getFirst()).filter(name -> name.startsWith("app_logs")).collect(Collectors.toList()));
    }
}
