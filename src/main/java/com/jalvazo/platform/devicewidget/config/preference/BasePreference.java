/*
 * Declares an empty abstract base type with no state or behaviour.
 */
package com.jalvazo.platform.devicewidget.config.preference;

public abstract class BasePreference {
}
