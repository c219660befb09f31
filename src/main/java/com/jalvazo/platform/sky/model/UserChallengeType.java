/*
 * Challenge kinds with their wire strings; Unknown maps to an empty string and Tap maps to
 * "tap_shape".
 */
package com.jalvazo.platform.sky.model;

public enum UserChallengeType {
    Unknown(""),
   PickColor("pick_color"),
   Tap("tap_shape"),
   PressKey("press_key");

   private final String value;

   private UserChallengeType(String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }
}
