/*
 * Plain constants for a user's group, with Unknown first and no string values attached.
 */
package com.jalvazo.platform.sky.model;

public enum UserGroup {
   Unknown,
   Master,
   Integration,
   Guest
}
