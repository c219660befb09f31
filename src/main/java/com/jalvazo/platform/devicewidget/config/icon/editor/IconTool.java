/*
 * Strategy called by IconEditorController.applyTool with one cell, i as x and i2 as y.
 */
package com.jalvazo.platform.devicewidget.config.icon.editor;

interface IconTool {
    void applyAt(IconEditorController iconEditorController, int i, int i2);
}
