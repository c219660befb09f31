/*
 * Image view for pixel art. Both the image and an overlay drawn on top of it have bitmap filtering
 * and dithering turned off. The overlay is drawn through the image's own matrix and padding so it
 * lines up pixel for pixel. It is read from the first attribute of the OverlayPixelatedView
 * styleable at construction or set through setOverlay, and setDrawOverlay switches its drawing on
 * or off, with each change redrawing only when it would show.
 */
package com.jalvazo.platform.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.jalvazo.platform.R;

public class OverlayPixelatedImageView extends UnfilteredImageView {

    /**
     * Reused as the overlay area on each draw without an image.
     */
    private final Rect mOverlayBounds;
    private Drawable mOverlay;
    private boolean mDrawOverlay;

    public OverlayPixelatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOverlayBounds = new Rect();
        mDrawOverlay = true;

        loadOverlayAttributes(context, attrs);
    }

    private void loadOverlayAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OverlayPixelatedView);
        // Index 0 is the styleable's first attribute; if it is not set, the result is null and no
        // overlay is drawn.
        Drawable overlay = a.getDrawable(0);
        setOverlay(overlay);
        a.recycle();
    }

    /** {@inheritDoc} */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!mDrawOverlay || mOverlay == null) {
            return;
        }

        final Rect bounds;
        final Drawable d = getDrawable();

        // The overlay follows the image drawable's bounds; if the image has zero width or height,
        // nothing more is drawn.
        if (d != null) {
            bounds = d.getBounds();
            final int drawableWidth = bounds.right - bounds.left;
            final int drawableHeight = bounds.bottom - bounds.top;
            if (drawableWidth == 0 || drawableHeight == 0) {
                return;     // nothing to draw (empty bounds)
            }
        } else {
            bounds = mOverlayBounds;
            // Without an image, the overlay spans from the padding's top-left corner to the canvas
            // size.
            bounds.set(getPaddingLeft(), getPaddingTop(), canvas.getWidth(), canvas.getHeight());
        }

        final Matrix drawMatrix = getImageMatrix();
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingRight = getPaddingRight();
        final int paddingBottom = getPaddingBottom();

        // Saved first so that one restoreToCount removes the clip, translation and matrix added
        // below.
        int saveCount = canvas.getSaveCount();
        canvas.save();

        // Clips to the padded area at the current scroll, just as the image is clipped when
        // cropToPadding is on.
        if (getCropToPadding()) {
            final int scrollX = getScrollX();
            final int scrollY = getScrollY();
            canvas.clipRect(scrollX + paddingLeft, scrollY + paddingTop,
                    scrollX + getRight() - getLeft() - paddingRight,
                    scrollY + getBottom() - getTop() - paddingBottom);
        }

        canvas.translate(paddingLeft, paddingTop);

        // The image's matrix scales and places the overlay exactly as it does the image, so a
        // 10x10 image shown at 50x50 gets its overlay stretched to the same 50x50.
        canvas.concat(drawMatrix);

        // A bitmap overlay is drawn directly, stretched into bounds with no paint; any other
        // drawable is given the bounds and draws itself.
        if (mOverlay instanceof BitmapDrawable) {
            final Bitmap bitmap = ((BitmapDrawable) mOverlay).getBitmap();
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, bounds, null);
            }
        } else {
            mOverlay.setBounds(bounds);
            mOverlay.draw(canvas);
        }

        canvas.restoreToCount(saveCount);
    }

    protected final void setDrawOverlay(boolean drawOverlay) {
        if (mDrawOverlay == drawOverlay) {
            return;
        }

        mDrawOverlay = drawOverlay;
        invalidate();
    }

    /** {@inheritDoc} */
    @Override
    public void setImageDrawable(Drawable drawable) {
        // Applied to every image set here, so an upscaled image keeps sharp pixels instead of
        // being smoothed.
        if (drawable != null) {
            drawable.setFilterBitmap(false);
            drawable.setDither(false);
        }
        super.setImageDrawable(drawable);
    }

    /**
     * Sets a drawable to be drawn as overlay on top of this view
     */
    public final void setOverlay(Drawable overlay) {
        // Setting the same overlay again does nothing.
        if (mOverlay == overlay) {
            return;
        }

        mOverlay = overlay;
        if (mOverlay != null) {
            mOverlay.setDither(false);
            mOverlay.setFilterBitmap(false);
        }

        // Redraws only if the overlay is currently being drawn.
        if (mDrawOverlay) {
            invalidate();
        }
    }

}
