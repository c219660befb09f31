/*
 * Abstract base type that declares no fields or methods of its own.
 */
package com.jalvazo.platform.devicewidget.config.alarms;

public abstract class AlarmBase
{

}
