/*
 * Declares an empty abstract base type with no members or behaviour.
 */
package com.jalvazo.platform.devicewidget.config.facebook;

public abstract class FacebookPreferenceBase {
}
