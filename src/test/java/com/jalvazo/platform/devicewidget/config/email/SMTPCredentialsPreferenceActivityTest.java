/*
 * Drives the e-mail credentials screen under Robolectric against a local GreenMail IMAP server
 * that holds one user. The settings row built by SettingsRows yields the intent that opens
 * SMTPCredentialsPreferenceActivity, and the manual form is filled row by row through list clicks
 * and dialog answers. A save with a bad password must show a toast and start no service. After the
 * password row is answered again, a second save must start the widget service with the account in
 * the widget's settings.
 */
package com.jalvazo.platform.devicewidget.config.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;



import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.devicewidget.config.SettingsRows;
import com.jalvazo.platform.model.device.DeviceAppWidget;
import com.jalvazo.platform.services.WidgetManagerService;

import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 4: the e-mail row opens the credentials screen; the manual IMAP form is checked live against GreenMail (a wrong password is refused) and the account is saved for the device. */
@RunWith(RobolectricTestRunner.class)
public class SMTPCredentialsPreferenceActivityTest {
    /**
     * Runs once before the class; the screen and the widget service talk to this shared cloud, so
     * it has to be up before the row is tapped.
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
     * One object setting of class email_credentials whose service is limited to imap; it is the
     * only descriptor entry, so row index 0 in tap is that row.
     */
    private static final String APP = "{\"package\":\"mail\",\"settings_schema\":{\"type\":\"object\",\"properties\":{"
            + "\"account\":{\"id\":\"account\",\"type\":\"object\",\"class\":\"email_credentials\",\"google_client_id\":\"cid\",\"google_client_secret\":\"cs\","
            + "\"properties\":{\"service\":{\"id\":\"service\",\"type\":\"string\",\"enum\":[\"imap\"]}}}}},"
            + "\"settings_descriptor\":[{\"id\":\"account\",\"title\":\"Account\"}]}";

    @Test
    public void manualImapCheckedLiveAndSaved() throws Exception {
        // Port 0 with dynamicPort lets GreenMail pick a free port, which is read back below
        // through getImap().getPort().
        GreenMail imap = new GreenMail(new ServerSetup(0, "127.0.0.1", "imap").dynamicPort());
        // Login and address are the same string, matching the email typed into the form's first
        // row.
        imap.setUser("ann@example.com", "ann@example.com", "s3cret");
        imap.start();
        try {
            // The returned intent is the one the row would start; it is reused below so the screen
            // receives the widget json with uuid w1.
            Intent open = SettingsRows.tap(SettingsRows.home(), APP, "{\"package\":\"mail\",\"uuid\":\"w1\"}", 0);

            SMTPCredentialsPreferenceActivity screen = Robolectric.buildActivity(SMTPCredentialsPreferenceActivity.class, open).setup().get();
            screen.findViewById(2131362132).performClick(); // "IMAP"
            // Idling runs the work posted by the click, so the form fragment exists before it is
            // looked up.
            shadowOf(Looper.getMainLooper()).idle();
            AbsListView form = screen.getFragmentManager().findFragmentById(2131362388).getView().findViewById(android.R.id.list);
            // Row i of the form gets values[i], so email, password, host and port must stay in
            // this order.
            String[] values = {"ann@example.com", "wrong", "127.0.0.1", Integer.toString(imap.getImap().getPort())};
            for (int i = 0; i < values.length; i++) {
                form.performItemClick(null, i, i);
                AppSteps.answerDialog(values[i]);
            }
            shadowOf(screen).clickMenuItem(2131362429); // save: the server refuses the wrong password, nothing is saved
            // The login check does not finish within the click, so the test polls until a toast
            // appears.
            AppSteps.until(() -> ShadowToast.getLatestToast() != null);
            assertEquals(screen.getString(2132017192), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(screen).getNextStartedService());
            // Row 1 is the password row; the other rows keep their earlier answers.
            form.performItemClick(null, 1, 1);
            AppSteps.answerDialog("s3cret");
            shadowOf(screen).clickMenuItem(2131362429);
            Intent save = null;
            // Up to 100 passes of 50 ms, about 5 seconds, idling the main looper each time so the
            // result of the check can post; if nothing starts, save stays null and the next line
            // fails.
            for (int i = 0; i < 100 && save == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                save = shadowOf(screen).getNextStartedService();
            }
            DeviceAppWidget saved = save.getParcelableExtra(WidgetManagerService.EXTRA_WIDGET);
            Map<?, ?> account = (Map<?, ?>) saved.getSettings().get("account");
            assertEquals("ann@example.com", account.get("email"));
            assertEquals("127.0.0.1", account.get("hostname"));
        } finally {
            imap.stop();
        }
    }
}
