package com.jalvazo.platform.sky.ui.devices.troubleshooting;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.device.repository.DeviceListRepository;
import app.diagnostics.DiagnosticsExporter2;
import app.diagnostics.DiagnosticsRepository;
import app.diagnostics.ProductUrls;
import app.troubleshooting.TroubleshootingStep;
import com.jalvazo.platform.sky.model.JalvaZoDevice;
import com.jalvazo.platform.sky.model.device.DeviceAccessMode;
import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.model.device.WifiAccessMode;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Troubleshooting steps: each button leads to its own action, the links are the device product's guides. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TroubleshootingViewModelTest {
    private static <T> T none(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> null));
    }

    @Test
    public void stepButtonsLeadToTheirActions() {
        JalvaZoDevice device = new JalvaZoDevice("dev1", null, "Hall", true, true, false, false, DeviceAccessMode.Unknown,
                Product.TIME2.INSTANCE, true, null, null, null, false, "127.0.0.1", null, null, null, WifiAccessMode.STA,
                null, null, null, null, null, null, true, false);
        DeviceListRepository list = (DeviceListRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DeviceListRepository.class}, (p, m, a) -> new MutableLiveData<>(device));
        TroubleshootingViewModel vm = new TroubleshootingViewModel("dev1", list, none(DiagnosticsRepository.class), none(DiagnosticsExporter2.class), ProductUrls::new);
        List<SetupEvent> events = new ArrayList<>();
        vm.getActionEvents().observeForever(e -> events.add(e.getContent()));

        vm.onPrimaryClick(TroubleshootingStep.CHECK_CONNECTED_TO_SAME_WIFI);
        vm.onPrimaryClick(TroubleshootingStep.CHECK_DEVICE_WAS_RESET);
        vm.onPrimaryClick(TroubleshootingStep.CHECK_DEVICE_WAS_DISCONNECTED_FROM_WI_FI);
        vm.onSecondaryClick(TroubleshootingStep.CHECK_DEVICE_WAS_RESET);

        assertEquals(SetupEvent.Feedback.INSTANCE, events.get(0));
        assertEquals(SetupEvent.Continue.INSTANCE, events.get(1));
        assertEquals(new SetupEvent.DeviceSetup(Product.TIME2.INSTANCE), events.get(2));
        assertEquals(new SetupEvent.ExternalBrowserLink("https://vendor.example/url/guides/sa8/reset"), events.get(3));
    }
}
