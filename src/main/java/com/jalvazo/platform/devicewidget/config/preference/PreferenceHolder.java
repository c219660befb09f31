/*
 * Declares an empty abstract type that has no members.
 */
package com.jalvazo.platform.devicewidget.config.preference;

public abstract class PreferenceHolder {
}
