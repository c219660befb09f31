/*
 * Writes a user and several settings through one AppPreferencesImpl, then reads them through a
 * second instance on the same context. Because of this, the values must come from storage and not
 * from fields of the first object. The test then sets the user to null and builds a third
 * instance, which checks that signing out removes the stored user.
 */
package app.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.jalvazo.platform.sky.model.CloudUser;
import com.jalvazo.platform.sky.model.inapp_review.AppReviewPromptState;

import java.time.LocalDateTime;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The signed-in user and the app's settings survive a new AppPreferences; signing out clears the user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppPreferencesImplTest {
    @Test
    public void keepsUserAndSettingsAcrossInstances() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences prefs = new AppPreferencesImpl(context);
        // A fresh Robolectric application starts with empty storage, so there is no user and debug
        // mode is off.
        assertNull(prefs.getUser());
        assertFalse(prefs.isDebugMode());

        CloudUser user = new CloudUser("ann@example.org", "Ann", "api-key", "42", Collections.emptyList(),
                new CloudUser.Subscriptions(true, null), null, true, false);
        prefs.setUser(user);
        prefs.setInboxLastSeen(1_700_000_000L);
        prefs.setLogsEnabled(true);
        prefs.setSavedShapeId("hexagon");
        prefs.setPanelCount(7);
        LocalDateTime asked = LocalDateTime.of(2026, 1, 2, 3, 4);
        // Only the first field of the prompt state is set, and only that field is read back below.
        prefs.saveAppReviewPromptState(new AppReviewPromptState(asked, null, null, null, null));

        AppPreferences again = new AppPreferencesImpl(context);
        assertEquals(user, again.getUser());
        assertEquals(1_700_000_000L, again.getInboxTimestamp());
        // A single setLogsEnabled(true) is expected to turn on both isLogSharingEnabled and
        // isDebugMode.
        assertTrue(again.isLogSharingEnabled() && again.isDebugMode());
        assertEquals("hexagon", again.getShapeId());
        assertEquals(7, again.savedPanelCount());
        assertEquals(asked, again.loadAppReviewPromptState().getLastTimeAppReviewPromptWasRequested());

        again.setUser(null);
        // A new instance is used here, so the null must come from storage and not from the object
        // that cleared it.
        assertNull(new AppPreferencesImpl(context).getUser());
    }
}
