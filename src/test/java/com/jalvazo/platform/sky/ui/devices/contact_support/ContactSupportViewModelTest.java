/*
 * Builds a ContactSupportViewModel over two proxies. The DeviceRepository2 proxy makes
 * fetchDeviceInfo either return a prepared DeviceInfo or throw a prepared exception. The
 * DeviceListRepository proxy answers every call with an empty MutableLiveData. Each test calls
 * sendSupportEmail, drains the main looper, and then reads the email event and the loading flag.
 */
package com.jalvazo.platform.sky.ui.devices.contact_support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.device.repository.DeviceListRepository;
import app.device.repository.DeviceRepository2;
import app.network.errors.ConnectionError;
import com.jalvazo.platform.model.device.DeviceInfo;
import com.jalvazo.platform.model.device.DeviceInfoInfo;
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import support.EmailParams;

/** The contact-support mail carries the serial number the device reports; an unreachable device sends none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactSupportViewModelTest {
    /**
     * The argument is either the DeviceInfo that fetchDeviceInfo returns or an Exception it
     * throws; instanceof decides which at call time.
     */
    private ContactSupportViewModel model(Object deviceInfoOrError) {
        DeviceRepository2 repo = (DeviceRepository2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DeviceRepository2.class}, (p, m, a) -> {
                    // Any other DeviceRepository2 method answers null, so only the device-info
                    // fetch carries test data.
                    if (!m.getName().equals("fetchDeviceInfo")) return null;
                    // The failure is raised from the fetch call itself, the same place a real
                    // connection failure would come from.
                    if (deviceInfoOrError instanceof Exception) throw (Exception) deviceInfoOrError;
                    return deviceInfoOrError;
                });
        DeviceListRepository list = (DeviceListRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DeviceListRepository.class}, (p, m, a) -> new MutableLiveData<>());
        // The last argument is the repository factory. It ignores the device it is given and
        // always returns repo.
        return new ContactSupportViewModel(new DtoNetworkDevice("127.0.0.1", "user", "", "dev1", "SA5"), list, d -> repo);
    }

    @Test
    public void mailCarriesTheDeviceSerialNumber() {
        // Only the serial number is set on the info, so the mail body can be checked for that one
        // value.
        DeviceInfoInfo info = new DeviceInfoInfo();
        info.setDeviceSN("SN-4711");
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setInfo(info);
        ContactSupportViewModel vm = model(deviceInfo);
        vm.sendSupportEmail();
        // Lets the work started by sendSupportEmail finish on the main looper before the LiveData
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        EmailParams mail = vm.getEmailEvent().getValue().peekContent();
        assertEquals("support@vendor.example", mail.getTo());
        assertTrue(mail.getBody().contains("SN-4711"));
        // The loading flag must be back to false after a successful fetch, not left on.
        assertFalse(vm.isLoading().getValue());
    }

    @Test
    public void unreachableDeviceSendsNoMail() {
        // Wraps the Disconnected connection error, so fetchDeviceInfo fails the same way an
        // unreachable device would.
        ContactSupportViewModel vm = model(new DeviceCommunicationException(ConnectionError.Disconnected.INSTANCE));
        vm.sendSupportEmail();
        shadowOf(Looper.getMainLooper()).idle();
        // A null value means no email event was ever posted, not merely one that was already
        // handled.
        assertNull(vm.getEmailEvent().getValue());
        assertFalse(vm.isLoading().getValue());
    }
}
