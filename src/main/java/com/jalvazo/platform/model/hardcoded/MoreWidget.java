/*
 * Empty subclass of WidgetItemConfig that adds no fields or behavior.
 */
package com.jalvazo.platform.model.hardcoded;

import app.widget.WidgetItemConfig;

public class MoreWidget extends WidgetItemConfig {

    public MoreWidget() {
    }
}
