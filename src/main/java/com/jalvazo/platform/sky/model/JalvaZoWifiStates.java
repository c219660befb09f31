/*
 * Wi-Fi modes with their wire strings; SAT carries the value "STA", so match by getValue rather
 * than by name.
 */
package com.jalvazo.platform.sky.model;

public enum JalvaZoWifiStates {
   AP("AP"),
   SAT("STA");

   private final String value;

   private JalvaZoWifiStates(String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }
}
