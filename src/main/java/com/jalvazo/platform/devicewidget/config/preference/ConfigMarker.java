/*
 * Empty abstract base type with no members or behaviour.
 */
package com.jalvazo.platform.devicewidget.config.preference;

public abstract class ConfigMarker {

  public ConfigMarker() {
  }
}
