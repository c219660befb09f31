/*
 * Abstract class with no members or behavior, only a type to extend.
 */
package com.jalvazo.platform.devicewidget.config.weather;

public abstract class WeatherOptionsBase {
}
