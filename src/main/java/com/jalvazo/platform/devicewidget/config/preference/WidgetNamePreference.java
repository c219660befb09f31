/*
 * Text preference for a widget's name, built from a schema property; it has a fixed default title
 * and setHintFallback(true) applied in the constructor.
 */
package com.jalvazo.platform.devicewidget.config.preference;

import android.app.Activity;

import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaProperty;

public class WidgetNamePreference extends TextPreference2 {

    @Override
    protected String getDefaultTitle() {
        return "Widget Settings Widget Name";
    }

    public WidgetNamePreference(Activity activity, WidgetSettingsSchemaProperty property) {
        super(activity, property);
        setHintFallback(true);
    }
}
