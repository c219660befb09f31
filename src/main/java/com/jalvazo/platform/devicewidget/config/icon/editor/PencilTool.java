/*
 * Tool that sets the editor's draw color from the touched cell through applyColorPixel, shared as
 * one lazily created instance.
 */
package com.jalvazo.platform.devicewidget.config.icon.editor;

final class PencilTool implements IconTool {
    private static volatile PencilTool instance;

    /**
     * Double-checked locking on the volatile field builds the single instance once even if first
     * calls race.
     */
    static PencilTool getInstance() {
        if (instance == null) {
            synchronized (PencilTool.class) {
                if (instance == null) {
                    instance = new PencilTool();
                }
            }
        }
        return instance;
    }

    @Override
    public void applyAt(IconEditorController iconEditorController, int i, int i2) {
        iconEditorController.applyColorPixel(i, i2);
    }
}
