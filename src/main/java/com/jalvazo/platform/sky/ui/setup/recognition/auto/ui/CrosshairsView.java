/*
 * A frame layout that inflates a layout holding four corner images and an arrow image, and lets
 * callers tint corners and point the arrow. initViews runs once from the three-argument
 * constructor, which every other constructor reaches. It caches the five image views that
 * setCornerColor and setArrowDirection act on. A lookup that finds no view leaves its field null,
 * and the setters then skip that view without error.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.auto.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.recognition.Direction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalvazo.platform.sky.R;

public final class CrosshairsView extends FrameLayout {
    private ImageView arrowView;
    private ImageView bottomLeftView;
    private ImageView bottomRightView;
    private ImageView topLeftView;
    private ImageView topRightView;

    public enum Corner {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT
    }

    public CrosshairsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * Inflation happens here, so the image fields are set before any setter can run.
     */
    public CrosshairsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    // Bits of mask tell which arguments take their default value.
    public CrosshairsView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    /**
     * Each corner listed is tinted in array order. A corner listed twice is tinted twice with the
     * same color, and an empty array changes nothing.
     */
    public final void setCornersColor(Corner[] corners, int color) {
        for (Corner corner : corners) {
            setCornerColor(corner, color);
        }
    }

    /**
     * Applies the color as a color filter on the matching image. A corner whose view was not found
     * is ignored.
     */
    private final void setCornerColor(Corner corner, int color) {
        ImageView imageView;
        switch (corner) {
            case TOP_LEFT:
                imageView = this.topLeftView;
                if (imageView == null) {
                    return;
                }
                break;
            case TOP_RIGHT:
                imageView = this.topRightView;
                if (imageView == null) {
                    return;
                }
                break;
            case BOTTOM_LEFT:
                imageView = this.bottomLeftView;
                if (imageView == null) {
                    return;
                }
                break;
            case BOTTOM_RIGHT:
                imageView = this.bottomRightView;
                if (imageView == null) {
                    return;
                }
                break;
            default:
                return;
        }
        imageView.setColorFilter(color);
    }

    private final void initViews() {
        // The layout is attached to this view, so the lookups below search the inflated children.
        View root = View.inflate(getContext(), R.layout.view_crosshairs, this);
        this.topLeftView = (ImageView) root.findViewById(R.id.topLeft);
        this.topRightView = (ImageView) root.findViewById(R.id.topRight);
        this.bottomLeftView = (ImageView) root.findViewById(R.id.bottomLeft);
        this.bottomRightView = (ImageView) root.findViewById(R.id.bottomRight);
        this.arrowView = (ImageView) root.findViewById(R.id.arrow);
    }

    /**
     * NONE hides the arrow. LEFT sets rotation 0 and RIGHT sets rotation 180, and either one then
     * shows it, so the arrow image's own drawing points left. Any other direction returns without
     * touching visibility or rotation.
     */
    public final void setArrowDirection(Direction state) {
        ImageView arrow;
        switch (state) {
            case NONE:
                ImageView imageView = this.arrowView;
                if (imageView == null) {
                    return;
                }
                imageView.setVisibility(View.GONE);
                return;
            case LEFT:
                ImageView imageView2 = this.arrowView;
                if (imageView2 != null) {
                    imageView2.setRotation(0.0f);
                }
                arrow = this.arrowView;
                if (arrow == null) {
                    return;
                }
                break;
            case RIGHT:
                ImageView imageView4 = this.arrowView;
                if (imageView4 != null) {
                    imageView4.setRotation(180.0f);
                }
                arrow = this.arrowView;
                if (arrow == null) {
                    return;
                }
                break;
            default:
                return;
        }
        arrow.setVisibility(View.VISIBLE);
    }

    /**
     * Mask bit 1 means no corner array was given, and then all four corners from Corner.values()
     * are tinted.
     */
    public static void setCornersColor$default(CrosshairsView crosshairsView, Corner[] cornerArr, int color, int mask, Object marker) {
        if ((mask & 1) != 0) {
            cornerArr = Corner.values();
        }
        crosshairsView.setCornersColor(cornerArr, color);
    }
}
