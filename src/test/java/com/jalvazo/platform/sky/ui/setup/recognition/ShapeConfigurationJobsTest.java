package com.jalvazo.platform.sky.ui.setup.recognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;

import androidx.test.core.app.ApplicationProvider;

import app.device4.DeviceWidgetsFragment;
import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.ui.device.DeviceWidgetsActivity;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 11 from the device home: a SKY whose shape is not recognised yet opens shape configuration from its preview. */
@RunWith(RobolectricTestRunner.class)
public class ShapeConfigurationJobsTest {
    @BeforeClass
    public static void cloud() throws Exception {
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    private static String put(String method, String path, String json) throws Exception {
        return AppSteps.call(new Request.Builder().url(AppSteps.url + path).method(method, RequestBody.create(json, MediaType.get("application/json"))));
    }

    /** The display's stored panel count (its layout row's), once its status says its shape is not recognised. */
    private static String panels() {
        try (Cursor c = JalvaZoDatabase.getInstance(ApplicationProvider.getApplicationContext()).getOpenHelper().getWritableDatabase()
                .query("SELECT l.panels_count FROM JalvaZoSkyLayoutTable l JOIN JalvaZoDeviceTable d ON d.deviceId = l.deviceId"
                        + " WHERE d.deviceId = 'shape1' AND d.is_shape_recognized = 0")) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * An unrecognised SKY of the user's with two panels: the device list loads its layout and panel count from the display,
     * and a tap on its row opens shape configuration; its home's preview tap does too, also after a whole-row write of the device.
     */
    @Test
    public void unrecognisedSkyOpensShapeConfigurationFromTheListAndItsHome() throws Exception {
        AppSteps.cloud();
        AppSteps.signIn("shape@example.com", "Secret123");
        for (String uuid : new String[] {"p1", "p2"}) {
            put("POST", "/api/v1/layout/panels", "{\"address\":\"" + uuid + "\",\"type\":\"t64\",\"uuid\":\"" + uuid + "\"}");
        }
        put("PUT", "/api/v1/info", "{\"mode\":\"manual\",\"device_name\":\"Shape hall\"}");
        put("PUT", "/api/v1/privacy", "{\"stats_agreement\":{\"confirmed_version\":2,\"current_version\":2,\"text_url\":\"/legal\"},"
                + "\"crash_agreement\":{\"confirmed_version\":2,\"current_version\":2,\"text_url\":\"/legal\"}}");
        put("POST", "/api/v1/user", "{\"name\":\"Ann\"}");
        put("PUT", "/api/v1/setup/wifi", "{\"essid\":\"Home\"}");
        AppSteps.myDisplay("shape1", "Shape hall");
        com.jalvazo.platform.sky.ui.MainActivity main = AppSteps.main();
        AppSteps.until(() -> "2".equals(panels()));
        AppSteps.settle();
        androidx.recyclerview.widget.RecyclerView list = AppSteps.first(main.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        android.view.View row = null;
        for (int i = 0; i < list.getChildCount(); i++) if (AppSteps.text(list.getChildAt(i)).contains("Shape hall")) row = list.getChildAt(i);
        System.out.println("Row: " + AppSteps.text(row));
        row.performClick();
        AppSteps.settle();
        ShapeConfigurationActivity config = AppSteps.next(main, ShapeConfigurationActivity.class);
        AppSteps.settle();
        System.out.println("Shape configuration " + AppSteps.screen(config) + ":\n" + AppSteps.text(config.getWindow().getDecorView()));
        assertTrue(AppSteps.screen(config) instanceof com.jalvazo.platform.sky.ui.setup.recognition.manual.ManualShapeConfigurationIntroFragment);

        // a whole-row write of the device (as the challenge's new master key does) keeps its layout row
        app.device.dao.DeviceDao dao = JalvaZoDatabase.getInstance(ApplicationProvider.getApplicationContext()).getAppsDao();
        java.util.List<app.device.dao.JalvaZoDeviceEntity> stored = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (s, c) -> dao.getAllDeviceRows(c));
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (s, c) -> dao.replaceDevice(stored.stream().filter(d -> d.getDeviceId().equals("shape1")).findFirst().get(), c));
        assertEquals("2", panels());

        // the device home (the intent of the list's tap on a set-up device): its preview tap
        DtoNetworkDevice device = new DtoNetworkDevice("127.0.0.1", "user", "", "shape1", "sa5");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DeviceWidgetsActivity.class)
                .putExtra("DEVICE_ID_STRING", "shape1").putExtra("device", device).putExtra("EXTRA_DEVICE_ID", Long.MIN_VALUE);
        DeviceWidgetsActivity home = Robolectric.buildActivity(DeviceWidgetsActivity.class, intent).setup().get();
        AppSteps.settle();
        ((DeviceWidgetsFragment) home.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_DEVICE_WIDGETS")).onAppPreviewClicked();
        AppSteps.settle();
        Intent sent = shadowOf(home).getNextStartedActivity();
        System.out.println("Preview tap sent " + sent);
        assertEquals(ShapeConfigurationActivity.class.getName(), sent.getComponent().getClassName());
    }
}
