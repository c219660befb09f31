/*
 * Three user roles: Unknown, Owner and User, in that ordinal order.
 */
package com.jalvazo.platform.sky.model.cloud.devices;

public enum UserStatus {
    Unknown,
    Owner,
    User
}
