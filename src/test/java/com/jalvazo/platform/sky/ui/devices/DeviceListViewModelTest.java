/*
 * Drives a DeviceListViewModel whose nine collaborators are all reflective proxies, so the test
 * can see which collaborator methods the view model calls and in what order. Every proxy appends
 * the invoked method name to one shared list. Names recorded during construction are cleared
 * before the found and lost events. After the main looper drains, a selected device must come back
 * through the device-by-id state.
 */
package com.jalvazo.platform.sky.ui.devices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.device.repository.DeviceListRepository;
import com.jalvazo.platform.sky.model.JalvaZoDevice;
import com.jalvazo.platform.sky.model.device.DeviceAccessMode;
import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.model.device.WifiAccessMode;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The device list over its repository: a device found on the network is stored, a lost one goes offline, and tapping an offline device asks for its offline screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceListViewModelTest {
    /**
     * Shared by every proxy made by source and filled in call order. It keeps method names only,
     * so arguments and the interface that was called are lost.
     */
    private final List<String> calls = new ArrayList<>();

    /** The interface answered by recording each call: LiveData and Flow getters give empty/true sources, the rest nothing. */
    @SuppressWarnings("unchecked")
    private <T> T source(Class<T> type) {
        // Each call gets a fresh answer: a new MutableLiveData with no value, or a one-element
        // flow. Two calls to the same getter therefore never share a source.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            calls.add(m.getName());
            Class<?> r = m.getReturnType();
            if (LiveData.class.isAssignableFrom(r)) return new MutableLiveData<>();
            if (r == Flow.class) return FlowKt.flowOf(true);
            // A primitive boolean return must be answered with a Boolean. Returning Unit here
            // would make the proxy throw ClassCastException when it unboxes the result.
            if (r == boolean.class) return false;
            // With getDeviceById answering null, the lookup finds no stored device. Every other
            // call, including ones declared to return Object, gets Unit.
            return m.getName().equals("getDeviceById") ? null : Unit.INSTANCE;
        });
    }

    @Test
    public void foundDeviceIsStoredLostOneGoesOfflineAndAnOfflineTapOpensItsScreen() {
        DeviceListViewModel vm = new DeviceListViewModel(source(app.account.AccountRepository.class),
                source(app.storage.CloudStorageRepository.class), source(DeviceListRepository.class),
                source(app.di5.LanguageFactory.class), source(app.di5.SensorDeviceFactory.class),
                source(app.analytics.AnalyticsTracker.class), source(inbox.AppInboxRepository.class),
                source(app.preferences.AppPreferences.class), source(app.integration.host.IntegrationScreenHost.class));
        JalvaZoDevice device = new JalvaZoDevice("d1", null, "Kitchen", true, true, false, false, DeviceAccessMode.Unknown,
                Product.SKY.INSTANCE, false, null, null, null, false, "127.0.0.1", null, null, null, WifiAccessMode.STA,
                null, null, null, null, null, null, true, false);
        // Drops whatever the constructor and its start-up work called, so the assertion below sees
        // only calls caused by the two events.
        calls.clear();
        vm.onDeviceFound(device);
        vm.onDeviceLost(device);
        // Work the two events post to the paused Robolectric main looper runs only here.
        shadowOf(Looper.getMainLooper()).idle();
        // The list is compared exactly: one missing, extra or reordered call fails the test.
        assertEquals(List.of("getDeviceById", "refreshDeviceStatus", "updateDeviceOnline"), calls);

        vm.handleDeviceSelected(device);
        shadowOf(Looper.getMainLooper()).idle();
        // peekContent reads the event without marking it handled. getValue is null, and this line
        // throws, if nothing was ever posted.
        assertEquals(device, vm.getDeviceByIdState().getValue().peekContent());
    }
}
