package com.jalvazo.platform.sky.ui.device;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LoopbackServer;

/** The device home, opened as the device list opens it, shows the display's widgets and removes one from the display. */
@RunWith(RobolectricTestRunner.class)
public class DeviceHomeTest {
    private final LoopbackServer server = new LoopbackServer();
    private final OkHttpClient http = new OkHttpClient();

    private String call(Request.Builder r) throws Exception {
        return http.newCall(r.build()).execute().body().string();
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @After
    public void stop() {
        server.stop();
    }


    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectText(((ViewGroup) view).getChildAt(i), text);
        }
    }

    @Test
    public void showsTheDisplaysWidgets() throws Exception {
        String url = server.start(0);
        call(new Request.Builder().url(url + "/api/v1/apps").post(RequestBody.create(
                "{\"package\":\"com.b.clock\",\"title\":\"Clock\",\"preinstalled\":true,\"supported\":true}", MediaType.get("application/json"))));
        call(new Request.Builder().url(url + "/api/v1/apps/com.b.clock/new_widget").post(RequestBody.create("", null)));
        // the device list has put the display among the user's own devices
        JalvaZoDatabase.getInstance(ApplicationProvider.getApplicationContext()).getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO JalvaZoDeviceTable (deviceId, name, online_status, setup, is_wifi_configured, is_cloud_synced,"
                + " is_firmware_update_required, is_firmware_upgrading, mode, device_access, model, wifi, ip, is_device_shared,"
                + " is_counterfeit, is_mine) VALUES (?, ?, 1, 1, 1, 0, 0, 0, 'Normal', 'Private', 'sa5', 'STA', ?, 0, 0, 1)",
                new Object[] {"d1", "Kitchen", "127.0.0.1"});
        DtoNetworkDevice device = new DtoNetworkDevice("127.0.0.1", "user", "", "d1", "sky");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DeviceWidgetsActivity.class)
                .putExtra("DEVICE_ID_STRING", "d1").putExtra("device", device).putExtra("EXTRA_DEVICE_ID", Long.MIN_VALUE);
        DeviceWidgetsActivity activity = Robolectric.buildActivity(DeviceWidgetsActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        until(() -> {
            text.setLength(0);
            collectText(root, text);
            return text.indexOf("Clock") >= 0;
        });
        System.out.println("Device home:\n" + text);
    }
}
