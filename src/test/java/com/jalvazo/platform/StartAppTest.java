package com.jalvazo.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.jalvazo.platform.sky.services.device_discovery.DeviceDiscoveryService;
import com.jalvazo.platform.sky.ui.MainActivity;

import app.util2.AppLogger;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import server.LoopbackServer;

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
    private static final LoopbackServer server = new LoopbackServer();

    @BeforeClass
    public static void startServer() throws Exception {
        server.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void startsWithDrawerAndDeviceList() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertNotNull(app.getAppPreferences());
        // App.onCreate's start-up services: push messaging on, notification channels made, logging as the debug preference says.
        assertTrue(app.getMessaging().isEnabled());
        assertFalse(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannels().isEmpty());
        assertEquals(app.getAppPreferences().isDebugMode(), AppLogger.warnEnabled);

        // Robolectric binds no service by itself: hand the device list the discovery service's own binder.
        DeviceDiscoveryService discovery = Robolectric.buildService(DeviceDiscoveryService.class).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DeviceDiscoveryService.class), discovery.onBind(null));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        assertNotNull(root.findViewById(R.id.navigation_view));
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.nav_fragment));

        String text = AppSteps.text(root);
        System.out.println("Visible screen:\n" + text);
        assertTrue(text.length() > 0);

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
}
