/*
 * Empty abstract base class with no members, for subclasses to extend.
 */
package com.jalvazo.platform.devicewidget.config.icon;

public abstract class IconSizeBase {}
