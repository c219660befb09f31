// Stand-in for the colour-picker library's GradientView (not served on Maven Central):
// a spectrum (hue) strip, or, once linked from a spectrum, a brightness strip of its colour.
package com.scurab.android.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class GradientView extends View {
    private final float[] hsv = {0f, 1f, 1f};
    private GradientView brightnessView;
    private boolean brightness;

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBrightnessGradientView(GradientView view) {
        brightnessView = view;
        view.brightness = true;
        view.setColor(getSelectedColor());
    }

    public void setColor(int color) {
        Color.colorToHSV(color, hsv);
        if (brightnessView != null) brightnessView.setColor(color);
        invalidate();
    }

    public int getSelectedColor() {
        return Color.HSVToColor(hsv);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth())));
        if (brightness) hsv[2] = x; else { hsv[0] = x * 359f; hsv[1] = 1f; hsv[2] = 1f; }
        if (brightnessView != null) brightnessView.setColor(getSelectedColor());
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fills the whole view with the one selected colour, where the library's view paints a hue
        // or brightness gradient across its width.
        canvas.drawColor(getSelectedColor());
    }
}
