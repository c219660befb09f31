package com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;
import app.analytics.AnalyticsTracker;
import app.di5.AppModule;
import app.di5.WidgetDeviceFactory;
import app.elravia.DeviceAppListItem;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.LoopbackServer;

/** The device's built-in apps against the display stand-in: listed supported first with their install state; install adds a widget; an unsupported one only says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BuiltInAppsTest {
    private final LoopbackServer server = new LoopbackServer();
    private final OkHttpClient http = new OkHttpClient();

    private String call(Request.Builder r) {
        try {
            return http.newCall(r.build()).execute().body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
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

    @Test
    public void installsASupportedBuiltInAppAndRefusesAnUnsupportedOne() throws Exception {
        String url = server.start(0);
        for (String app : new String[] {"{\"package\":\"com.b.old\",\"title\":\"Old\",\"preinstalled\":true,\"supported\":false}",
                "{\"package\":\"com.b.clock\",\"title\":\"Clock\",\"preinstalled\":true,\"supported\":true}",
                "{\"package\":\"com.b.news\",\"title\":\"News\"}"}) {
            call(new Request.Builder().url(url + "/api/v1/apps").post(RequestBody.create(app, MediaType.get("application/json"))));
        }
        Context context = ApplicationProvider.getApplicationContext();
        JalvaZoDatabase db = Room.inMemoryDatabaseBuilder(context, JalvaZoDatabase.class).allowMainThreadQueries().build();
        // the display is one of the user's known devices (the device list put it in the database)
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO JalvaZoDeviceTable (deviceId, name, online_status, setup,"
                + " is_wifi_configured, is_cloud_synced, is_firmware_update_required, is_firmware_upgrading, mode, device_access, model,"
                + " wifi, ip, is_device_shared, is_counterfeit) VALUES (?, ?, 1, 1, 1, 0, 0, 0, 'Normal', 'Private', 'sa5', 'STA', ?, 0, 0)",
                new Object[] {"d1", "Kitchen", "127.0.0.1"});
        WidgetDeviceFactory factory = new AppModule().provideDeviceSessionFactory(context, db);
        DtoNetworkDevice device = new DtoNetworkDevice("127.0.0.1", "user", "", "d1", "sky");
        AnalyticsTracker analytics = (AnalyticsTracker) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AnalyticsTracker.class}, (p, m, a) -> null);
        // the device home has cached the display's apps before the built-in apps page opens
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> factory.createWidgetDevice(device).getApps(true, c));

        ElraViaViewModel vm = new ElraViaViewModel(factory, analytics, device);
        vm.getMergedApps().observeForever(items -> { });
        vm.getResult().observeForever(e -> { });
        vm.getSelectedApp().observeForever(e -> { });
        until(() -> vm.getMergedApps().getValue() != null && vm.getMergedApps().getValue().size() == 2
                && vm.getMergedApps().getValue().get(0).getState() != null);
        List<DeviceAppListItem> items = vm.getMergedApps().getValue();
        assertEquals("com.b.clock", items.get(0).getPackageName());
        assertEquals("UNKNOWN", items.get(0).getState().getState()); // built in, no widget of it yet
        assertEquals("Old", items.get(1).getTitle());

        vm.installApp("com.b.clock");
        until(() -> "installed".equals(vm.getMergedApps().getValue().get(0).getState().getState()));
        vm.installApp("com.b.old");
        until(() -> vm.getResult().getValue() != null);
        String onDisplay = call(new Request.Builder().url(url + "/api/v1/apps"));
        assertEquals(onDisplay, 1, onDisplay.split("\"uuid\"").length - 1);

        vm.selectApp("com.b.clock");
        until(() -> vm.getSelectedApp().getValue() != null);
        assertNotNull(vm.getSelectedApp().getValue().peekContent().getWidgets());
        db.close();
    }
}
