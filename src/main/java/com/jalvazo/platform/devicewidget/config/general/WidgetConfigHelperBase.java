package com.jalvazo.platform.devicewidget.config.general;

/**
 * Empty abstract base class with no members.
 */
public abstract class WidgetConfigHelperBase
{
}
