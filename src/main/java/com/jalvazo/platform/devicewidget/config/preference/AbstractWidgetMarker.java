/*
 * Empty abstract class declaring no members and adding no behavior.
 */
package com.jalvazo.platform.devicewidget.config.preference;

public abstract class AbstractWidgetMarker {}
