package com.jalvazo.platform.devicewidget.config.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.R;
import com.jalvazo.platform.devicewidget.config.SettingsRows;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import outside.OutsideStandIn;

/** Job 1 of the login screens: the Facebook, Twitter and AppFigures rows open their sign-in screens on a fresh start; a row the developer left without its app id opens nothing; a saved token shows the signed-in panel, none the sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginRowsTest {
    @BeforeClass
    public static void cloud() throws Exception {
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    private static Intent tap(Activity home, String cls, String extra, String settings) {
        String app = "{\"package\":\"p\",\"settings_schema\":{\"type\":\"object\",\"properties\":{\"auth\":{\"id\":\"auth\",\"type\":\"object\","
                + "\"class\":\"" + cls + "\"" + extra + "}}},\"settings_descriptor\":[{\"id\":\"auth\",\"title\":\"Account\"}]}";
        return SettingsRows.tap(home, app, "{\"package\":\"p\",\"uuid\":\"w1\",\"settings\":{\"auth\":" + settings + "}}", 0);
    }

    /** Opens the screen the row sent, as the app starts it; whether the view `id` of its fragment's panels is the one shown. */
    private static boolean open(Activity home, String cls, String extra, String settings, int id) throws Exception {
        Intent intent = tap(home, cls, extra, settings);
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        AppSteps.settle();
        AppSteps.settle();
        return screen.findViewById(id).isShown();
    }

    @Test
    public void loginScreensOpenFromTheirRows() throws Exception {
        OutsideStandIn standIn = OutsideStandIn.start("key").registerClient("ck", "cs")
                .signIn(new OutsideStandIn.Account("7", "Ann Example", "ann@example.com"));
        try {
            Activity home = SettingsRows.home();
            assertNull(tap(home, "facebook_auth", "", "{}")); // the developer left out app_id: nothing opens
            assertEquals("\"app_id\" was not set by developer", ShadowToast.getTextOfLatestToast());
            String fb = ",\"app_id\":\"ck\",\"app_secrete\":\"cs\",\"permissions\":[\"email\"]";
            assertTrue(open(home, "facebook_auth", fb, "{\"access_token\":\"t1\"}", R.id.oauth2_cancel_view)); // signed in: its panel with the sign-out
            assertTrue(open(home, "twitter_auth", ",\"consumer_key\":\"ck\",\"consumer_secret\":\"cs\"", "{}", R.id.button_sign_in)); // signed out: the sign-in
            assertTrue(open(home, "appfigures_auth", ",\"_client_key\":\"ck\",\"_client_secret\":\"cs\"", "{}", R.id.fragment_login_appfigures_primary_signIn));
        } finally {
            standIn.stop();
        }
    }

    /** Sign in on the AppFigures screen: the request token is fetched and the web view opens the provider's authorize page. */
    @Test
    public void signInOpensTheAuthorizePage() throws Exception {
        OutsideStandIn standIn = OutsideStandIn.start("key").registerClient("ck", "cs")
                .signIn(new OutsideStandIn.Account("7", "Ann Example", "ann@example.com"));
        try {
            Intent intent = tap(SettingsRows.home(), "appfigures_auth", ",\"_client_key\":\"ck\",\"_client_secret\":\"cs\"", "{}");
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            AppSteps.settle();
            screen.findViewById(R.id.fragment_login_appfigures_primary_signIn).performClick();
            android.webkit.WebView web = screen.findViewById(R.id.abstract_oauth_login_fragment_web_view);
            AppSteps.until(() -> String.valueOf(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl()).contains("/oauth/authorize?oauth_token="));
        } finally {
            standIn.stop();
        }
    }
}
