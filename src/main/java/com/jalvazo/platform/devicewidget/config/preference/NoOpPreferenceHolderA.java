/*
 * Declares an empty abstract class with no fields, methods or behaviour.
 */
package com.jalvazo.platform.devicewidget.config.preference;

public abstract class NoOpPreferenceHolderA
{
}
