/*
 * Image view that draws an overlay drawable over its image through the same image matrix and
 * padding, so the overlay's pixels line up with the image's pixels. The overlay has dithering and
 * bitmap filtering turned off. It comes from the first attribute of the OverlayPixelatedView
 * styleable or from setOverlay, and setDrawOverlay switches its drawing on or off. Images are set
 * by URI: local ones through the ImageView path, and others loaded by Glide into this view.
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
import android.net.Uri;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.jalvazo.platform.R;

/**
 * {@link UnfilteredImageView} with overlay on top of pixels, loading its image from a URI
 */
public class OverlayPixelatedDraweeView extends UnfilteredImageView {

    /**
     * Reused on each draw when there is no image, so no Rect is allocated per frame.
     */
    private final Rect mOverlayBounds;
    private Drawable mOverlay;
    private boolean mDrawOverlay;

    public OverlayPixelatedDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mOverlayBounds = new Rect();
        mDrawOverlay = true;
        initOverlay();
        loadOverlayAttributes(context, attrs);
    }


    private void initOverlay() {
    }

    private void loadOverlayAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OverlayPixelatedView);

        if (a != null) {
            // Index 0 is the styleable's first attribute; an absent attribute yields null, which
            // leaves the view without an overlay.
            Drawable overlay = a.getDrawable(0);
            setOverlay(overlay);

            a.recycle();
        }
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

        // With an image present, the overlay takes the image drawable's bounds, in the same
        // coordinates the image is drawn in; an image with zero width or height skips the overlay.
        if (d != null) {
            bounds = d.getBounds();
            final int drawableWidth = bounds.right - bounds.left;
            final int drawableHeight = bounds.bottom - bounds.top;
            if (drawableWidth == 0 || drawableHeight == 0) {
                return;     // nothing to draw (empty bounds)
            }
        } else {
            bounds = mOverlayBounds;
            // Without an image, the overlay area runs from the padding's top-left corner to the
            // canvas width and height.
            bounds.set(getPaddingLeft(), getPaddingTop(), canvas.getWidth(), canvas.getHeight());
        }

        final Matrix drawMatrix = getImageMatrix();
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingRight = getPaddingRight();
        final int paddingBottom = getPaddingBottom();

        // The count is taken before save, so restoreToCount undoes the clip, the translation and
        // the matrix together.
        int saveCount = canvas.getSaveCount();
        canvas.save();

        // Mirrors cropToPadding by clipping to the padded area, offset by the scroll.
        if (getCropToPadding()) {
            final int scrollX = getScrollX();
            final int scrollY = getScrollY();
            canvas.clipRect(scrollX + paddingLeft, scrollY + paddingTop,
                    scrollX + getRight() - getLeft() - paddingRight,
                    scrollY + getBottom() - getTop() - paddingBottom);
        }

        canvas.translate(paddingLeft, paddingTop);

        // Applying the image matrix after the padding translation places and scales the overlay as
        // the image is placed and scaled; for example, a 16x16 image scaled 4x has its overlay
        // stretched over the same 64x64 area on screen.
        canvas.concat(drawMatrix);

        // A BitmapDrawable's bitmap is drawn straight into bounds with no paint, stretched to fill
        // them; other drawables are given the bounds and draw themselves.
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
        // Redraws only on a real change.
        if (mDrawOverlay == drawOverlay) {
            return;
        }

        mDrawOverlay = drawOverlay;
        invalidate();
    }

    /**
     * Sets a drawable to be drawn as overlay on top of this view
     */
    public final void setOverlay(Drawable overlay) {
        if (mOverlay == overlay) {
            return;
        }

        mOverlay = overlay;
        if (mOverlay != null) {
            // Turned off so that a stretched overlay keeps hard pixel edges.
            mOverlay.setDither(false);
            mOverlay.setFilterBitmap(false);
        }

        // While overlay drawing is off, a new overlay shows only from the next redraw after
        // drawing is turned back on.
        if (mDrawOverlay) {
            invalidate();
        }
    }

    /** Shows the image at a local URI (file, content or resource); null clears it. */
    public void setImageUri(Uri uri, Context context) {
        setImageURI(uri);
    }

    /** Shows the image at any URI, remote ones included (Fresco's drawee form); null clears it. */
    public void setImageURI(Uri uri, Object callerContext) {
        // A non-null URI goes to loadImage with the view's own context.
        if (uri == null) setImageDrawable(null);
        else loadImage(uri, getContext());
    }

    /** Loads the image at any URI, remote ones included, through Glide. */
    public void loadImage(Uri uri, Context context) {
        // Glide loads asynchronously and sets the result on this view once it is ready.
        Glide.with(context).load(uri).into(this);
    }
}
