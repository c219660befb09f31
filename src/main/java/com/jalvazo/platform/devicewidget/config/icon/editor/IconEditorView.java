/*
 * Touch-editing layer over IconView: touches become grid cells that are passed to the attached
 * IconEditorController's applyTool, and controller events repaint the view. A frame selection
 * swaps the displayed grid, while a pixel change invalidates only that cell's rectangle.
 */
package com.jalvazo.platform.devicewidget.config.icon.editor;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.List;

public class IconEditorView extends IconView {
    private IconEditorController controller;
    /**
     * Held in a final field so the controller's weak reference to it stays reachable as long as
     * this view lives.
     */
    private final IconEditorController.IconEditorListener listener = new IconEditorController.IconEditorListener() {
        @Override
        public void onColorChanged(int i, boolean z) {
        }

        @Override
        public void onFrameAdded(int i, Frame frame) {
        }

        @Override
        public void onFrameRemoved(int i) {
        }

        @Override
        public void onFrameSelected(int i, Frame frame) {
            IconEditorView.this.setCurrentIcon(frame.getPixels());
        }

        @Override
        public void onFramesReset(List list) {
        }

        @Override
        public void onPixelChanged(int i, int i2) {
            IconEditorView iconEditorView = IconEditorView.this;
            // getCellRect reuses one Rect, and invalidate reads it before any later call changes
            // it.
            iconEditorView.invalidate(iconEditorView.getCellRect(i, i2));
        }

        @Override
        public void onToolChanged(IconTool iconTool) {
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isEnabled()) {
            return false;
        }
        IconEditorController iconEditorController = this.controller;
        if (iconEditorController == null) {
            return super.onTouchEvent(motionEvent);
        }
        // Masked actions 0 and 2 are ACTION_DOWN and ACTION_MOVE, so both the first touch and a
        // drag paint cells; other actions get the default handling.
        switch (motionEvent.getActionMasked()) {
            case 0:
            case 2:
                // Stops a parent from intercepting the gesture while the finger drags across the
                // grid.
                getParent().requestDisallowInterceptTouchEvent(true);
                Point cellAt = getCellAt(motionEvent);
                // x is bounded by getHeight and y by getWidth because the controller stores
                // pixels[y][x], which makes getWidth the row count.
                if (cellAt != null && cellAt.x >= 0 && cellAt.y >= 0 && cellAt.x < iconEditorController.getHeight() && cellAt.y < iconEditorController.getWidth()) {
                    // Click sound only when the touch starts.
                    if (motionEvent.getActionMasked() == 0) {
                        playSoundEffect(0);
                    }
                    iconEditorController.applyTool(cellAt.x, cellAt.y);
                }
                // Down and move events are consumed even outside the grid, so the gesture stays
                // with this view.
                return true;
            default:
                return super.onTouchEvent(motionEvent);
        }
    }

    /**
     * Moves the listener from the old controller to the new one and shows the new controller's
     * current frame, or nothing if it has none; the argument must be non-null.
     */
    public void setIconEditorController(IconEditorController iconEditorController) {
        IconEditorController iconEditorController2 = this.controller;
        if (iconEditorController2 != iconEditorController) {
            if (iconEditorController2 != null) {
                iconEditorController2.removeListener(this.listener);
            }
            this.controller = iconEditorController;
            Frame currentFrame = this.controller.getCurrentFrame();
            setCurrentIcon(currentFrame != null ? currentFrame.getPixels() : null);
            this.controller.addListener(this.listener);
        }
    }

    public IconEditorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
