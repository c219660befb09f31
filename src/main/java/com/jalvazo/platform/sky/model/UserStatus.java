/*
 * Plain constants for whether a user is active, inactive or Unknown.
 */
package com.jalvazo.platform.sky.model;

public enum UserStatus {
   Unknown,
   Active,
   Inactive
}
