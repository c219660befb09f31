/*
 * A shared tool whose only action, when applied at a coordinate, is to set that pixel through the
 * controller. getInstance creates the single instance lazily, using double-checked locking on a
 * volatile field.
 */
package com.jalvazo.platform.devicewidget.config.icon.editor;

/**
 * Defines default pixel edit behavior.
 */
final class DefaultEditorListener implements IconTool {
    private static volatile DefaultEditorListener instance;

    static DefaultEditorListener getInstance() {
        if (instance == null) {
            synchronized (DefaultEditorListener.class) {
                if (instance == null) {
                    instance = new DefaultEditorListener();
                }
            }
        }
        return instance;
    }

    @Override
    public void applyAt(IconEditorController controller, int x, int y) {
        controller.setPixel(x, y);
    }
}
