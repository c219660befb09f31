package com.jalvazo.platform.sky.ui.support.diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.device.repository.DeviceListRepository;
import app.di5.SensorDeviceFactory;
import app.diagnostics.DiagnosticsExporter;
import app.diagnostics.DiagnosticsRepositoryFactory;
import app.diagnostics2.DiagnosticDevice;
import app.diagnostics2.MailEntity;
import app.preferences.AppPreferencesImpl;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Submitting the app's diagnostics exports its report through the app's FileProvider and asks for an e-mail to support with it; an unknown device sends nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubmitDiagnosticViewModelTest {
    @SuppressWarnings("unchecked")
    private static <T> T source(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (p, m, a) -> LiveData.class.isAssignableFrom(m.getReturnType()) ? new MutableLiveData<>() : null);
    }

    @Test
    public void appDiagnosticsAreMailedToSupport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceListRepository devices = source(DeviceListRepository.class);
        SensorDeviceFactory sensors = source(SensorDeviceFactory.class);
        SubmitDiagnosticViewModel vm = new SubmitDiagnosticViewModel(new AppPreferencesImpl(app), devices, sensors,
                DiagnosticsRepositoryFactory.INSTANCE.createRepository(app, sensors, devices),
                new DiagnosticsExporter(Dispatchers.getUnconfined(), app));

        vm.onSubmitDevice(new DiagnosticDevice("unknown", "Desk", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(vm.getEmailRequestsFlow().getValue());

        vm.submitAppDiagnostics();
        shadowOf(Looper.getMainLooper()).idle();
        MailEntity mail = vm.getEmailRequestsFlow().getValue().peekContent();
        assertEquals("support@vendor.example", mail.getEmail());
        List<Uri> files = mail.getAttachments();
        assertEquals(1, files.size());
        assertEquals("content://com.jalvazo.platform.fileprovider/logs/app.txt", files.get(0).toString());
        String report = new String(Files.readAllBytes(new File(app.getExternalCacheDir(), "logs/app.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(report, report.startsWith("Client Version: "));
        assertEquals(Boolean.FALSE, vm.getLoading().getValue());
    }
}
