/*
 * Request body that sends a device's sharing choice as the JSON field "access": "public" when
 * shared and "private" otherwise.
 */
package com.jalvazo.platform.sky.data.network.device.managment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public final class DeviceAccessBody {
    @SerializedName("access")
    private String access;
    @Expose(
            deserialize = false,
            serialize = false
    )
    private final boolean isShared;

    public DeviceAccessBody(boolean isShared) {
        this.isShared = isShared;
        access = isShared ? "public" : "private";
    }

    public final String getAccess() {
        return access;
    }

    public final void setAccess(String access) {
        this.access = access;
    }
}
