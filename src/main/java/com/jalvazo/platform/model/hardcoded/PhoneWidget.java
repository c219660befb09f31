/*
 * Empty subclass of WidgetItemConfig that adds no fields or behavior.
 */
package com.jalvazo.platform.model.hardcoded;

import app.widget.WidgetItemConfig;

public class PhoneWidget extends WidgetItemConfig {
    public PhoneWidget() {

    }
}
