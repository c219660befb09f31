package com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.lifecycle.MutableLiveData;
import androidx.test.core.app.ApplicationProvider;
import app.account.AccountRepository;
import app.analytics.AnalyticsTracker;
import app.auth.AuthErrorType;
import app.device.repository.DeviceRepository2;
import app.di5.SensorDeviceFactory;
import app.di5.WidgetDeviceFactory;
import app.market2.MarketRepository;
import app.storage.CloudStorageRepository;
import app.widgets.AppWidgetRepository;
import com.google.gson.Gson;
import com.jalvazo.platform.model.store.StoreApp;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.model.device.Product;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The details screen's install: a logged-in user's tap asks the device's market to install the app; logged out, it asks for a log-in instead. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDetailsInstallTest {
    private final List<String> installs = new ArrayList<>();
    private boolean loggedIn;

    private <T> T fake(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            switch (m.getName()) {
                case "isLoggedIn": return loggedIn;
                case "install": installs.add((String) a[0]); return Unit.INSTANCE;
                case "getAppStates": return new MutableLiveData<>(Collections.emptyList());
                case "createSensorDevice": return fake(DeviceRepository2.class);
                case "createWidgetDevice": return fake(AppWidgetRepository.class);
                default: return m.getReturnType() == boolean.class ? false : null;
            }
        }));
    }

    private AppDetailsViewModel viewModel() {
        StoreApp app = new Gson().fromJson("{\"package\":\"com.a.clock\"}", StoreApp.class);
        return new AppDetailsViewModel(ApplicationProvider.getApplicationContext(), fake(SensorDeviceFactory.class), fake(WidgetDeviceFactory.class),
                fake(AccountRepository.class), fake(CloudStorageRepository.class), fake(AnalyticsTracker.class),
                new DtoNetworkDevice("127.0.0.1", "user", "", "d1", "sky"), app, "com.a.clock", false, Product.SKY.INSTANCE, fake(MarketRepository.class), true);
    }

    @Test
    public void installAsksTheDeviceOnlyWhenLoggedIn() {
        AppDetailsViewModel loggedOut = viewModel();
        loggedOut.onInstallClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(installs.isEmpty());
        assertEquals(AuthErrorType.AUTH_REQUIRED, loggedOut.getAuthRequiredEvents().getValue().peekContent());

        loggedIn = true;
        viewModel().onInstallClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("com.a.clock"), installs);
    }
}
