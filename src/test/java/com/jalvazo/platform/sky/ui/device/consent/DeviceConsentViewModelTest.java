package com.jalvazo.platform.sky.ui.device.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;
import app.di5.AppModule;
import app.di5.SensorDeviceFactory;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.LoopbackServer;

/** Device consent: accepting statistics moves on to crash reports; accepting those saves both on the display with the agreements' versions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceConsentViewModelTest {
    @Test
    public void statsThenCrashReportsAreSavedOnTheDisplay() throws Exception {
        LoopbackServer server = new LoopbackServer();
        String url = server.start(0);
        Context context = ApplicationProvider.getApplicationContext();
        JalvaZoDatabase db = Room.inMemoryDatabaseBuilder(context, JalvaZoDatabase.class).allowMainThreadQueries().build();
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO JalvaZoDeviceTable (deviceId, name, online_status, setup,"
                + " is_wifi_configured, is_cloud_synced, is_firmware_update_required, is_firmware_upgrading, mode, device_access, model,"
                + " wifi, ip, is_device_shared, is_counterfeit) VALUES ('d1', 'Display', 1, 1, 1, 0, 0, 0, 'Normal', 'Private', 'sa5', 'STA', '127.0.0.1', 0, 0)");
        try {
            AppModule module = new AppModule();
            SensorDeviceFactory repos = module.provideDeviceRepositoryProvider(context, db, module.provideDeviceInfoApiDataSourceProvider(context));
            DtoNetworkDevice device = new DtoNetworkDevice("127.0.0.1", "", "", "d1", "sky");
            // the device home has read the display's info before the consent screen opens
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repos.createSensorDevice(device).refreshDeviceInfo(c));
            DeviceConsentViewModel vm = new DeviceConsentViewModel(device, repos);
            vm.getHasStatsUrl().observeForever(b -> { });
            vm.getStatsAcceptedEvent().observeForever(e -> { });
            vm.getSavedEvent().observeForever(e -> { });
            vm.getOpenUrlEvent().observeForever(e -> { });
            await(() -> Boolean.TRUE.equals(vm.getHasStatsUrl().getValue()));

            vm.openStatsPolicy();
            assertEquals("/legal/stats", vm.getOpenUrlEvent().getValue().getContent());
            vm.acceptStats();
            assertNotNull(vm.getStatsAcceptedEvent().getValue());
            vm.acceptCrash();
            await(() -> vm.getSavedEvent().getValue() != null);
            assertNotNull(vm.getSavedEvent().getValue());
            try (Response privacy = new OkHttpClient().newCall(new Request.Builder().url(url + "/api/v1/privacy").build()).execute()) {
                String body = privacy.body().string();
                assertTrue(body, body.contains("\"allow_send_stats\":true") && body.contains("\"auto_send_crash\":true"));
            }
        } finally {
            db.close();
            server.stop();
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
