/*
 * Declares the injection entry point for the products preference activity.
 */
package com.jalvazo.platform.devicewidget.config.appfigures;

public interface AppFiguresProductsComponent {
    void doInject(AppFiguresProductsWidgetPreferenceActivity productsWidgetPreferenceActivity);
}
