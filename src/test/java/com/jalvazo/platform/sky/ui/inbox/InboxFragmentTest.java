/*
 * Runs against the local cloud started by AppSteps for the whole class. The first test seeds an
 * unread count of three and fakes a validated internet connection. It opens the inbox from
 * MainActivity's toolbar, goes back to read the device list's badge, then goes offline and opens
 * the inbox again. The second test drives InboxViewModel alone as a lifecycle observer and counts
 * its page requests.
 */
package com.jalvazo.platform.sky.ui.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.integration.host.IntegrationScreenHost;
import app.preferences.AppPreferencesImpl;
import com.google.android.material.badge.BadgeDrawable;
import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.ui.MainActivity;
import com.jalvazo.platform.sky.ui.devices.DeviceListFragment;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The inbox from the device list's toolbar action: the page is asked for and its open time kept,
 * the cloud's unread count shows as the action's badge, and offline the page gives way to the
 * placeholder.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxFragmentTest {
    /**
     * Started once for every test in the class and stopped after the last one.
     */
    @BeforeClass
    public static void cloud() throws Exception {
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    /**
     * The fragment currently shown by the navigation host, whichever destination that is.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void toolbarActionOpensTheInboxAndBadgesTheUnreadCount() throws Exception {
        // Seeds the cloud with three new messages before the app starts, so the badge can show 3.
        AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/inbox/status")
                .put(RequestBody.create("{\"new_messages\":3}", MediaType.get("application/json"))));
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        // Both capabilities are added, so the connection counts as online and validated.
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
        MainActivity main = AppSteps.main();
        // Taken in whole seconds before the click, so the stored open time can be compared with
        // >=.
        long before = System.currentTimeMillis() / 1000;
        shadowOf(main).clickMenuItem(R.id.action_inbox);
        // Waits for navigation and the page request to finish before the fragment is read.
        AppSteps.settle();
        InboxFragment inbox = (InboxFragment) shown(main);
        assertEquals("https://account.example/inbox", shadowOf(inbox.getBinding().webview).getLastLoadedUrl());
        assertEquals(View.VISIBLE, inbox.getBinding().webview.getVisibility());
        // The open time is read back through a fresh preferences object, so it must have been
        // written to storage.
        assertTrue(new AppPreferencesImpl(RuntimeEnvironment.getApplication()).getLastInboxOpened() >= before);

        // Returns to the device list, whose toolbar holds the badge.
        main.getOnBackPressedDispatcher().onBackPressed();
        AppSteps.settle();
        // The badge drawable is a private field, read by reflection from whichever fragment is
        // shown.
        java.lang.reflect.Field badge = DeviceListFragment.class.getDeclaredField("inboxBadgeDrawable");
        badge.setAccessible(true);
        // The unread count arrives asynchronously, so the badge is polled until it shows 3.
        AppSteps.until(() -> {
            try {
                return ((BadgeDrawable) badge.get(shown(main))).getNumber() == 3;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        // Capabilities with nothing added stand for no connection.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        shadowOf(main).clickMenuItem(R.id.action_inbox);
        AppSteps.settle();
        inbox = (InboxFragment) shown(main);
        // The web view is hidden but keeps its layout space, while the header placeholder shows in
        // its place.
        assertEquals(View.INVISIBLE, inbox.getBinding().webview.getVisibility());
        assertEquals(View.VISIBLE, inbox.getBinding().includedHeader.getRoot().getVisibility());
        assertEquals("No internet connection\nMake sure your phone is connected to the internet\n", AppSteps.text(inbox.getBinding().includedHeader.getRoot()));
        // The toolbar title stays the inbox's even when the placeholder is shown.
        assertEquals("Inbox", String.valueOf(main.getSupportActionBar().getTitle()));
    }

    /** Online, the inbox page is asked for once when the screen starts and once at each later start. */
    @Test
    public void thePageIsAskedForOncePerStart() {
        // Both host flows return this same flow, held at true so the model sees a connection.
        MutableStateFlow<Boolean> online = StateFlowKt.MutableStateFlow(true);
        InboxViewModel model = new InboxViewModel(new IntegrationScreenHost() {
            public Flow<Boolean> getListViewModel() { return online; }
            public Flow<Boolean> getDetailViewModel() { return online; }
            public void bindViews() { }
            public void setupListeners() { }
        }, new AppPreferencesImpl(RuntimeEnvironment.getApplication()));
        List<String> asked = new ArrayList<>();
        // peekContent leaves each event unhandled, so every request is counted.
        model.getUrlEvents().observeForever(event -> asked.add(event.peekContent()));
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The activity is already resumed, so the observer is brought through the start events at
        // once.
        screen.get().getLifecycle().addObserver(model);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, asked.size());
        // A full stop and restart must trigger exactly one more request, not one per lifecycle
        // event.
        screen.pause().stop().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, asked.size());
    }
}
