package users;

import Rb.m_2;

import com.jalvazo.platform.sky.model.DeviceUser;

/**
 * Abstract holder for a static conversion; it is not meant to be instantiated.
 */
public abstract class DeviceUserMappersKt {

    public static final DeviceUser toDeviceUser(DeviceUserResponse deviceUserResponse) {
        m_2.f(deviceUserResponse, "<this>");
        throw null;
    }
}
