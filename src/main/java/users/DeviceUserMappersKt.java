package users;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.DeviceUser;

/**
 * Abstract holder for a static conversion; it is not meant to be instantiated.
 */
public abstract class DeviceUserMappersKt {

    public static final DeviceUser toDeviceUser(DeviceUserResponse deviceUserResponse) {
        Intrinsics.checkNotNullParameter(deviceUserResponse, "<this>");
        // The answer carries the same fields as a listed user, so it maps the same way.
        return DeviceUserResourceMapperKt.toDeviceUser(new com.jalvazo.platform.sky.data.network.device.users.DeviceUserResource(
                deviceUserResponse.getId(), deviceUserResponse.getGroup(), deviceUserResponse.getKey(),
                deviceUserResponse.getName(), deviceUserResponse.getOrigin(), deviceUserResponse.getStatus()));
    }
}
