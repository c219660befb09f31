/*
 * Declares an empty abstract class; it holds no state or methods.
 */
package com.jalvazo.platform.devicewidget.config.stock;

public abstract class StockViewBase {
}
