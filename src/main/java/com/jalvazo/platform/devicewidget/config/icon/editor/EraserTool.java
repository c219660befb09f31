/*
 * Tool that clears the touched cell to 0 through IconEditorController.erasePixel, shared as one
 * lazily created instance.
 */
package com.jalvazo.platform.devicewidget.config.icon.editor;

public final class EraserTool implements IconTool {
    private static volatile EraserTool instance;

    /**
     * Double-checked locking with the volatile field creates a single instance even if first calls
     * race.
     */
    static EraserTool getInstance() {
        if (instance == null) {
            synchronized (EraserTool.class) {
                if (instance == null) {
                    instance = new EraserTool();
                }
            }
        }
        return instance;
    }

    @Override
    public void applyAt(IconEditorController iconEditorController, int i, int i2) {
        iconEditorController.erasePixel(i, i2);
    }
}
