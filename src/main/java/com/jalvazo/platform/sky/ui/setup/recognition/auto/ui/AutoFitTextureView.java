/*
 * Sizes a TextureView so its measured bounds keep a width-to-height ratio chosen by the caller.
 * setAspectRatio stores the ratio and asks for a new layout pass. onMeasure then shrinks one side
 * of the space it is offered so the ratio holds. While either ratio term is zero, the view fills
 * the offered space.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.auto.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public final class AutoFitTextureView extends TextureView {
    /**
     * Ratio terms, not pixel sizes; only their proportion matters, and zero in either term means
     * no ratio is applied.
     */
    private int ratioWidth = 0;
    private int ratioHeight = 0;

    /**
     * Passes mask 4, so defStyle becomes 0 while attrs is kept as given.
     */
    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * Zero is accepted and turns the ratio off; a negative term throws and leaves the stored ratio
     * unchanged.
     */
    public final void setAspectRatio(int width, int height) {
        if (width >= 0 && height >= 0) {
            this.ratioWidth = width;
            this.ratioHeight = height;
            requestLayout();
            return;
        }
        throw new IllegalArgumentException("Size cannot be negative.");
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Bits of mask tell which arguments take their default value.
    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    // Fits the view into the measured bounds while keeping the set aspect ratio.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int aspectWidth = this.ratioWidth;
        // Also prevents dividing by zero in the two branches below.
        if (aspectWidth == 0 || this.ratioHeight == 0) {
            setMeasuredDimension(width, height);
        } else if (width < ((this.ratioWidth * height) / this.ratioHeight)) {
            setMeasuredDimension(width, (this.ratioHeight * width) / aspectWidth);
        } else {
            setMeasuredDimension((aspectWidth * height) / this.ratioHeight, height);
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        super.setSurfaceTexture(surfaceTexture);
    }
}
