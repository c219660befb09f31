/*
 * Empty abstract base type with no members, state or behavior.
 */
package com.jalvazo.platform.devicewidget.config.appfigures;

public abstract class AppFiguresBase {

}
