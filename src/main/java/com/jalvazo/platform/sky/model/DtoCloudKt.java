/*
 * Builds a DtoCloud from nothing but a cloud user's API key; a null user gives null.
 */
package com.jalvazo.platform.sky.model;

public final class DtoCloudKt {
    public static final DtoCloud toDtoCloud(CloudUser user) {
        if (user == null) {
            return null;
        }
        return DtoCloud.Companion.createWithApiKey(user.getApiKey());
    }
}
