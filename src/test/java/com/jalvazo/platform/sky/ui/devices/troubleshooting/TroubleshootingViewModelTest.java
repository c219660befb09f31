/*
 * Tests TroubleshootingViewModel against device-list and diagnostics collaborators that are
 * proxies. The first test feeds clicks and collects the resulting SetupEvents in order. The second
 * test wires a DiagnosticsRepository from DiagnosticsRepositoryProvider to a proxy device
 * repository and a recording exporter. Both tests share one TIME2 device, returned by the list
 * proxy for every call.
 */
package com.jalvazo.platform.sky.ui.devices.troubleshooting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.device.repository.DeviceListRepository;
import app.device.repository.DeviceRepository2;
import app.diagnostics.DiagnosticsRepositoryProvider;
import app.diagnostics2.MailEntity;
import app.diagnostics.DiagnosticsExporter2;
import app.diagnostics.DiagnosticsRepository;
import app.diagnostics.ProductUrls;
import app.troubleshooting.TroubleshootingStep;
import com.jalvazo.platform.model.device.DeviceInfo;
import com.jalvazo.platform.model.device.DeviceInfoInfo;
import com.jalvazo.platform.sky.model.JalvaZoDevice;
import com.jalvazo.platform.sky.model.device.DeviceAccessMode;
import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.model.device.WifiAccessMode;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Troubleshooting steps: each button leads to its own action, the links are the device product's guides; more help mails the device's diagnostics to support. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TroubleshootingViewModelTest {
    /**
     * Proxy whose every method returns null, for collaborators that a test never expects to be
     * called with a result.
     */
    private static <T> T none(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> null));
    }

    /**
     * The id matches the one passed to the view model, and the name Hall is checked later in the
     * diagnostics bundle.
     */
    private final JalvaZoDevice device = new JalvaZoDevice("dev1", null, "Hall", true, true, false, false, DeviceAccessMode.Unknown,
                Product.TIME2.INSTANCE, true, null, null, null, false, "127.0.0.1", null, null, null, WifiAccessMode.STA,
                null, null, null, null, null, null, true, false);
    /**
     * observeDevice gets LiveData already holding the device. Every other method returns the
     * device object itself, so any lookup finds it.
     */
    private final DeviceListRepository list = (DeviceListRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{DeviceListRepository.class}, (p, m, a) -> m.getName().equals("observeDevice") ? new MutableLiveData<>(device) : device);

    @Test
    public void stepButtonsLeadToTheirActions() {
        // ProductUrls::new is passed as a factory, so each product's link set is built by the real
        // ProductUrls class.
        TroubleshootingViewModel vm = new TroubleshootingViewModel("dev1", list, none(DiagnosticsRepository.class), none(DiagnosticsExporter2.class), ProductUrls::new);
        List<SetupEvent> events = new ArrayList<>();
        // observeForever needs no lifecycle owner. getContent takes each event's payload as it
        // arrives, so the list keeps click order.
        vm.getActionEvents().observeForever(e -> events.add(e.getContent()));

        vm.onPrimaryClick(TroubleshootingStep.CHECK_CONNECTED_TO_SAME_WIFI);
        vm.onPrimaryClick(TroubleshootingStep.CHECK_DEVICE_WAS_RESET);
        vm.onPrimaryClick(TroubleshootingStep.CHECK_DEVICE_WAS_DISCONNECTED_FROM_WI_FI);
        // The secondary button of the reset step is expected to give a link, not a screen action.
        vm.onSecondaryClick(TroubleshootingStep.CHECK_DEVICE_WAS_RESET);

        assertEquals(SetupEvent.Feedback.INSTANCE, events.get(0));
        assertEquals(SetupEvent.Continue.INSTANCE, events.get(1));
        // The disconnected-from-Wi-Fi step carries the device's product, TIME2, so setup starts
        // for that product.
        assertEquals(new SetupEvent.DeviceSetup(Product.TIME2.INSTANCE), events.get(2));
        // The expected reset link comes from the ProductUrls built for the device's product.
        assertEquals(new SetupEvent.ExternalBrowserLink("https://vendor.example/url/guides/sa8/reset"), events.get(3));
    }

    @Test
    public void needMoreHelpMailsTheDeviceDiagnostics() {
        DeviceInfoInfo info = new DeviceInfoInfo();
        info.setDeviceSN("SN-9");
        DeviceInfo live = new DeviceInfo();
        live.setInfo(info);
        // Only updateDeviceInfoFlags answers, with the live info holding serial SN-9; every other
        // call gets null.
        DeviceRepository2 display = (DeviceRepository2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DeviceRepository2.class}, (p, m, a) -> m.getName().equals("updateDeviceInfoFlags") ? live : null);
        // Uses the real repository from the provider. Its device-repository factory always returns
        // the display proxy, and it shares the same list proxy.
        DiagnosticsRepository diagnostics = DiagnosticsRepositoryProvider.provide(RuntimeEnvironment.getApplication(), d -> display, list);
        List<DiagnosticsExporter2.DiagnosticsBundle> bundles = new ArrayList<>();
        List<Uri> files = Collections.singletonList(Uri.parse("content://com.jalvazo.platform.fileprovider/logs/device.txt"));
        // Any call records its first argument as the bundle and returns the fixed file list, so
        // the attachments can be compared by identity of content.
        DiagnosticsExporter2 exporter = (DiagnosticsExporter2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DiagnosticsExporter2.class}, (p, m, a) -> { bundles.add((DiagnosticsExporter2.DiagnosticsBundle) a[0]); return files; });
        TroubleshootingViewModel vm = new TroubleshootingViewModel("dev1", list, diagnostics, exporter, ProductUrls::new);
        List<SetupEvent> events = new ArrayList<>();
        vm.getActionEvents().observeForever(e -> events.add(e.getContent()));

        vm.onPrimaryClick(TroubleshootingStep.NEED_MORE_HELP);
        // The help request gathers diagnostics asynchronously; idling the looper lets it finish
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // The serial comes from the display repository's live info, while the name comes from the
        // list repository's device.
        assertEquals("SN-9", bundles.get(0).getDeviceInfo().getSerialNumber());
        assertEquals("Hall", bundles.get(0).getDeviceInfo().getDeviceName());
        MailEntity mail = ((SetupEvent.Support) events.get(0)).getMailEntity();
        assertEquals("support@vendor.example", mail.getEmail());
        // The mail's attachments must equal the list the exporter returned.
        assertEquals(files, mail.getAttachments());
    }
}
