/*
 * Feeds UpgradeAction states straight into FirmwareUpgradeViewModel's state callback and checks
 * its LiveData after each one. The service connector is real and bound to a Robolectric activity.
 * The firmware catalogue throws on any call. The analytics tracker records only logEvent calls
 * into a list. Mode is set before the first state because the completion event reports it.
 */
package com.jalvazo.platform.sky.ui.firmware_upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.fragment.app.FragmentActivity;
import app.analytics.AnalyticsTracker;
import app.firmware.FirmwareUpgradeMode;
import app.firmware.FirmwareUpgradeServiceConnector;
import com.jalvazo.platform.sky.model.analytics.AppEvent;
import com.jalvazo.platform.sky.model.analytics.UiAction;
import com.jalvazo.platform.sky.model.analytics.UiObject;
import com.jalvazo.platform.sky.model.analytics.UserProperty;
import com.jalvazo.platform.sky.services.firmware_upgrade.UpgradeAction;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.flow.Flow;
import network.firmware.FirmwareService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The upgrade screen follows the service's states: progress, a failure message, then completion with one analytics event. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirmwareUpgradeViewModelTest {
    /**
     * Events passed to the tracker's logEvent, checked after completion.
     */
    private final List<AppEvent> logged = new ArrayList<>();

    @Test
    public void followsTheServiceStates() {
        // A fully set-up activity is needed because the connector and the application come from
        // it.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FirmwareUpgradeViewModel model = new FirmwareUpgradeViewModel(new FirmwareUpgradeServiceConnector(activity),
                noCatalogue(), recorder(), activity.getApplication());
        // Set first: the analytics event logged on completion reports CLOUD only because of this
        // mode.
        model.setUpgradeMode(FirmwareUpgradeMode.CLOUD_UPGRADE);

        model.onUpgradeStateChanged(new UpgradeAction.DownloadProgress(40));
        // A progress state marks the screen busy and passes the percentage, 40, through unchanged.
        assertTrue(model.getBusyLive().getValue());
        assertEquals(40, model.getProgressLive().getValue().getProgress());

        model.onUpgradeStateChanged(new UpgradeAction.ShowMessage("No space left", true));
        // The failure message reaches its LiveData only after the main looper runs.
        ShadowLooper.idleMainLooper();
        assertFalse(model.getBusyLive().getValue());
        FirmwareUpgradeViewModel.StatusMessage message = model.getErrorMessagesLive().getValue().peekContent();
        assertFalse(message.isSuccess());
        assertEquals("No space left", message.getDescription());

        // Idle after the failure is taken as completion: progress is forced to 100 and a
        // completion event is posted.
        model.onUpgradeStateChanged(UpgradeAction.Idle.INSTANCE);
        ShadowLooper.idleMainLooper();
        assertEquals(100, model.getProgressLive().getValue().getProgress());
        assertNotNull(model.getUpgradeCompletedEventsLive().getValue());
        // One event across all three states, so neither progress nor the failure logged anything.
        assertEquals(1, logged.size());
        assertEquals(AppEvent.FirmwareUpgradeMode.CLOUD, ((AppEvent.FirmwareUpgrade) logged.get(0)).getMode());
    }

    /** This flow reads no firmware catalogue (the cloud client needs a certificate asset the tree lacks). */
    private static FirmwareService noCatalogue() {
        // Any catalogue call throws, so a request for firmware versions in this flow would fail
        // the test.
        return (variant, version, continuation) -> { throw new UnsupportedOperationException(); };
    }

    /**
     * Only logEvent records; the other tracker methods do nothing, and getSession returns null.
     */
    private AnalyticsTracker recorder() {
        return new AnalyticsTracker() {
            public void logEvent(AppEvent appEvent) { logged.add(appEvent); }
            public void logCustomEvent(String screenClass, String screenName) { }
            public void logUiAction(UiObject uiObject, UiAction uiAction) { }
            public Flow<AppEvent> getSession() { return null; }
            public void setUserProperty(UserProperty userProperty, String value) { }
            public void setOptOut(boolean optOut) { }
        };
    }
}
