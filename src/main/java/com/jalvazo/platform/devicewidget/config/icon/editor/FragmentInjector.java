/*
 * Contract that the fragment's generated component must satisfy; GeneratedComponentFragment.inject
 * casts to it and calls doInject.
 */
package com.jalvazo.platform.devicewidget.config.icon.editor;

public interface FragmentInjector {
    void doInject(IconEditorFragment iconEditorFragment);
}
