package com.jalvazo.platform.sky.data.network.cloud.user;

import kotlin.collections.CollectionsKt;

import runtime.Intrinsics;

import com.jalvazo.platform.sky.data.network.cloud.devices.CloudDeviceResource;
import com.jalvazo.platform.sky.model.CloudUser;

import java.util.ArrayList;
import java.util.List;

import cloud.CloudDeviceMapper;

public abstract class CloudUserMapper {
    /**
     * Maps the cloud user response to CloudUser. A null name becomes "" and a null device list
     * becomes empty, so callers get neither as null.
     */
    public static final CloudUser toCloudUser(UserInfoResource resource) {
        boolean emailConfirmed;
        Intrinsics.checkNotNullParameter(resource, "<this>");
        String emailResource = resource.getEmail();
        String apiKey = resource.getApiKey();
        String userId = String.valueOf(resource.getId());
        String name = resource.getName();
        if (name == null) {
            name = "";
        }
        String displayName = name;
        Integer emailConfirmation = resource.getEmailConfirmation();
        // Only the exact value 1 counts as confirmed; null, 0 or any other number gives false.
        if (emailConfirmation != null && emailConfirmation.intValue() == 1) {
            emailConfirmed = true;
        } else {
            emailConfirmed = false;
        }
        List<CloudDeviceResource> devices = resource.getDevices();
        List cloudDevices;
        if (devices != null) {
            // Presized to the list size (10 if the size is unknown). Devices keep the response
            // order.
            cloudDevices = new ArrayList(CollectionsKt.collectionSizeOrDefault(devices, 10));
            for (CloudDeviceResource device : devices) {
                cloudDevices.add(CloudDeviceMapper.toCloudDevice(device));
            }
        } else {
            cloudDevices = CollectionsKt.emptyList();
        }
        String newEmail = resource.getNewEmail();
        boolean hasPrivateApps = resource.getHasPrivateApps();
        resource.getSubscriptions();
        return new CloudUser(emailResource, displayName, apiKey, userId, cloudDevices, null, newEmail, emailConfirmed, hasPrivateApps);
    }
}
