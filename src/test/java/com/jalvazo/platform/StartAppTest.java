package com.jalvazo.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.jalvazo.platform.sky.ui.MainActivity;

import app.util2.AppLogger;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Request;

/**
 * The start, as a phone runs it: the stand-in servers first (the app's addresses point at them),
 * then App.onCreate and the launcher MainActivity with its drawer and device list. Prints the
 * visible screen's text and writes target/start-screen.png.
 * Run alone with: mvn -B test -Dtest=StartAppTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    // Started before the App is made, as the address setting is there before the app's process.
    @BeforeClass
    public static void startServer() throws Exception {
        AndroidKeyStoreStandIn.install();
        AppSteps.cloud();
    }

    @AfterClass
    public static void stopServer() {
        AppSteps.stopCloud();
    }

    @Test
    public void startsWithDrawerAndDeviceList() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertNotNull(app.getAppPreferences());
        // App.onCreate's start-up services: push messaging on, notification channels made, logging as the debug preference says.
        assertTrue(app.getMessaging().isEnabled());
        assertFalse(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannels().isEmpty());
        assertEquals(app.getAppPreferences().isDebugMode(), AppLogger.warnEnabled);

        MainActivity activity = AppSteps.main();
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        assertNotNull(root.findViewById(R.id.navigation_view));
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.nav_fragment));

        String text = AppSteps.text(root);
        String header = AppSteps.text(((com.google.android.material.navigation.NavigationView) root.findViewById(R.id.navigation_view)).getHeaderView(0));
        assertEquals("Sign in / Sign up\nNot signed in\n", header); // signed out
        System.out.println("Visible screen:\n" + text);
        assertTrue(text.contains(activity.getString(R.string.refresh)));
        assertFalse(text.contains("Display"));

        // The display set up (a display user, its home Wi-Fi), shared on the network and registered to the
        // signed-in account: the list's refresh brings it in.
        AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/user").post(RequestBody.create("{\"name\":\"Ann\"}", MediaType.get("application/json"))));
        AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/setup/wifi").put(RequestBody.create("{\"essid\":\"Home\"}", MediaType.get("application/json"))));
        AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/security").put(RequestBody.create("{\"access\":\"public\"}", MediaType.get("application/json"))));
        AppSteps.signIn("start@example.com", "secret1");
        AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/user/devices").header("Authorization", Credentials.basic("start@example.com", "secret1"))
                .post(new FormBody.Builder().add("sn", "S1").add("UUID", "127.0.0.1").add("master_key", "k1").build()));
        root.findViewById(R.id.fab_16c).performClick();
        AppSteps.until(() -> { // the list lays out its rows on the next frame
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            return AppSteps.text(root).contains("Display");
        });
        text = AppSteps.text(root);
        System.out.println("Visible screen:\n" + text);

        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    /** The drawer's links open their pages in the browser; with no browser on the phone, a message says so. */
    @Test
    public void drawerLinksOpenTheirPages() {
        MainActivity activity = AppSteps.main();
        android.view.Menu menu = ((com.google.android.material.navigation.NavigationView) activity.findViewById(R.id.navigation_view)).getMenu();
        int[] links = {R.id.nav_time_plugins, R.id.nav_auth, R.id.nav_privacy, R.id.nav_ug, R.id.nav_web_store, R.id.nav_warranty, R.id.nav_help};
        String[] pages = {"/time/overview/smart-home", "/legal/auth", "/legal/privacy-policy", "/user_guides/", "store.", "/warranty", "help."};
        for (int i = 0; i < links.length; i++) {
            menu.performIdentifierAction(links[i], 0);
            android.content.Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(android.content.Intent.ACTION_VIEW, started.getAction());
            assertTrue(started.getDataString(), started.getDataString().contains(pages[i]));
        }
        Shadows.shadowOf(activity.getApplication()).checkActivities(true); // no browser installed
        menu.performIdentifierAction(R.id.nav_help, 0);
        assertEquals(activity.getString(R.string.open_url_no_app), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
