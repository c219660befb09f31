/*
 * Contract that the activity's generated component must satisfy; GeneratedComponentActivity.inject
 * casts to it and calls doInject.
 */
package com.jalvazo.platform.devicewidget.config.icon.editor;

public interface IconEditorActivityInjector {
    void doInject(IconEditorActivity iconEditorActivity);
}
