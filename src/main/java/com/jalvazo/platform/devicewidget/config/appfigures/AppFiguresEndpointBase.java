/*
 * Empty abstract base class with no members of its own.
 */
package com.jalvazo.platform.devicewidget.config.appfigures;

public abstract class AppFiguresEndpointBase {
}
