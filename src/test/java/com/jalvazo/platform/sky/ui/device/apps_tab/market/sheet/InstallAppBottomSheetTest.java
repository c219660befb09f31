package com.jalvazo.platform.sky.ui.device.apps_tab.market.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;
import app.account.AccountRepository;
import app.analytics.AnalyticsTracker;
import app.di5.AppModule;
import app.market2.MarketRepository;
import app.market2.SearchHistoryRepository;
import app.store.MarketRepositoryHolder;
import com.jalvazo.platform.model.device.DeviceAppState;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.DtoDeviceCharacteristics;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.jalvazo.platform.AppSteps;
import org.robolectric.RobolectricTestRunner;
import server.LoopbackServer;

/** The install sheet of a store app, with the market the app store builds: a free app lands on the display; a "plus" app stays unpaid and is not installed. */
@RunWith(RobolectricTestRunner.class)
public class InstallAppBottomSheetTest {
    private final LoopbackServer server = new LoopbackServer();
    private final OkHttpClient http = new OkHttpClient();
    private JalvaZoDatabase db;

    @After
    public void stop() {
        server.stop();
        db.close();
    }

    private <T> T fake(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type},
                (p, m, a) -> m.getReturnType() == boolean.class ? true : null)); // logged in
    }

    @Test
    public void installsAFreeAppAndNotAnUnpaidPlusOne() throws Exception {
        String url = server.start(0);
        for (String app : new String[] {"{\"package\":\"com.a.clock\",\"title\":\"Clock\"}",
                "{\"package\":\"com.a.pro\",\"title\":\"Pro\",\"plus\":{\"price\":\"1.99\"}}"}) {
            http.newCall(new Request.Builder().url(url + "/api/v1/apps").post(RequestBody.create(app, MediaType.get("application/json"))).build()).execute().close();
        }
        Context context = ApplicationProvider.getApplicationContext();
        db = Room.inMemoryDatabaseBuilder(context, JalvaZoDatabase.class).allowMainThreadQueries().build();
        // the display is one of the user's known devices (the device list put it in the database)
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO JalvaZoDeviceTable (deviceId, name, online_status, setup,"
                + " is_wifi_configured, is_cloud_synced, is_firmware_update_required, is_firmware_upgrading, mode, device_access, model,"
                + " wifi, ip, is_device_shared, is_counterfeit) VALUES (?, ?, 1, 1, 1, 0, 0, 0, 'Normal', 'Private', 'sa5', 'STA', ?, 0, 0)",
                new Object[] {"d1", "Kitchen", "127.0.0.1"});
        MarketRepositoryHolder.INSTANCE.init(context, null, new DtoNetworkDevice("127.0.0.1", "user", "", "d1", "sky"),
                new DtoDeviceCharacteristics("1.0", Collections.singletonList("touch"), "round", 37, 8, "sa5", Collections.emptyList()),
                new AppModule().provideDeviceSessionFactory(context, db), new SearchHistoryRepository(db.getWidgetDao()));
        MarketRepository market = MarketRepositoryHolder.INSTANCE.getAppsRepository();

        List<DeviceAppState> done = new ArrayList<>();
        InstallAppBottomSheetViewModel sheet = new InstallAppBottomSheetViewModel("com.a.clock", market, fake(AccountRepository.class), fake(AnalyticsTracker.class));
        sheet.getState().observeForever(s -> { });
        sheet.install(s -> { done.add(s); return Unit.INSTANCE; });
        AppSteps.until(() -> !done.isEmpty());
        assertEquals("installed", done.get(0).getState());
        String status = http.newCall(new Request.Builder().url(url + "/api/v1/apps/status").build()).execute().body().string();
        assertTrue(status, status.contains("com.a.clock"));

        InstallAppBottomSheetViewModel plus = new InstallAppBottomSheetViewModel("com.a.pro", market, fake(AccountRepository.class), fake(AnalyticsTracker.class));
        plus.getErrors().observeForever(e -> { });
        plus.install(s -> { done.add(s); return Unit.INSTANCE; });
        AppSteps.until(() -> done.size() == 2);
        assertEquals("NOT_INSTALLED", done.get(1).getState());
        assertNotNull(plus.getErrors().getValue());
        status = http.newCall(new Request.Builder().url(url + "/api/v1/apps/status").build()).execute().body().string();
        assertFalse(status, status.contains("com.a.pro"));
    }
}
