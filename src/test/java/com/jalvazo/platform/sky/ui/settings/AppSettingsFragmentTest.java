package com.jalvazo.platform.sky.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.analytics.AnalyticsTracker2;
import app.preferences.AppPreferencesImpl;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.FirebaseAnalyticsKt;
import java.lang.reflect.Proxy;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The logging switch is stored for the next start (which reads it as debug mode and log sharing) and each change is reported to analytics. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppSettingsViewModelTest {
    @Test
    public void loggingSwitchIsKeptAndReported() {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseAnalytics analytics = FirebaseAnalyticsKt.getAnalytics(Firebase.INSTANCE);
        analytics.getEvents().clear();
        analytics.setAnalyticsCollectionEnabled(true); // an earlier start may have opted out
        app.account.AccountRepository accounts = (app.account.AccountRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{app.account.AccountRepository.class}, (p, m, a) -> new androidx.lifecycle.MutableLiveData<>());
        AnalyticsTracker2 tracker = new AnalyticsTracker2(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), app, accounts);
        AppSettingsViewModel vm = new AppSettingsViewModel(new AppPreferencesImpl(app), tracker);
        assertEquals(Boolean.FALSE, vm.getLogsEnabled().getValue());

        vm.setLogsEnabled(true);
        assertTrue(new AppPreferencesImpl(app).isDebugMode());
        assertTrue(new AppPreferencesImpl(app).isLogSharingEnabled());
        assertEquals(Boolean.TRUE, new AppSettingsViewModel(new AppPreferencesImpl(app), tracker).getLogsEnabled().getValue());

        vm.setLogsEnabled(false);
        assertFalse(new AppPreferencesImpl(app).isDebugMode());
        assertEquals("app_logs_enable", analytics.getEvents().get(0).getFirst());
        assertEquals("app_logs_disable", analytics.getEvents().get(1).getFirst());
    }
}
