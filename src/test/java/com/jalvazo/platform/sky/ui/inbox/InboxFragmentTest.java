package com.jalvazo.platform.sky.ui.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import app.integration.host.NetworkMonitor;
import app.preferences.AppPreferencesImpl;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Opening the inbox: a started screen asks for the inbox page and records when it was opened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InboxViewModelTest {
    @Test
    public void startLoadsInboxPageAndStoresOpenTime() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferencesImpl prefs = new AppPreferencesImpl(app);
        NetworkMonitor monitor = new NetworkMonitor(app, CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()));
        InboxViewModel vm = new InboxViewModel(monitor, prefs);
        ComponentActivity screen = Robolectric.buildActivity(ComponentActivity.class).setup().get();

        long before = System.currentTimeMillis() / 1000;
        vm.onStart(screen);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("https://account.example/inbox", vm.getUrlEvents().getValue().peekContent());
        assertTrue(prefs.getLastInboxOpened() >= before);
    }
}
