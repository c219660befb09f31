/*
 * Plain constants for where a user comes from: local, remote, or Unknown.
 */
package com.jalvazo.platform.sky.model;

public enum UserOrigin {
   Unknown,
   Local,
   Remote
}
