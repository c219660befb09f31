/*
 * Draws a pixel grid as square cells that fit inside the view's padded area, with a gap around
 * every cell, and maps touch points back to cell coordinates. computeLayout runs once the size is
 * known and again whenever a different grid array is set, and onDraw fills each cell with its
 * stored color.
 */
package com.jalvazo.platform.devicewidget.config.icon.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IconView extends View {
    private int cellSize;
    private final Rect cellRect = new Rect();
    private int gap;
    private int gridHeight;
    private int gridWidth;
    private final Paint paint = new Paint();
    private int[][] pixels;
    /**
     * Set by the first onSizeChanged; until then there is no size to lay out against, so nothing
     * is laid out or drawn.
     */
    private boolean sized;
    private final Point touchPoint = new Point();
    private int offsetX;
    private int offsetY;

    public IconView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        configurePaint();
    }

    /**
     * A stored 0 is painted as opaque 0xFF000000. Cell i starts i cells plus i+1 gaps past
     * offsetX: with offsetX 2, gap 4, size 45 and i 1, left is 2+4+45+4 = 55.
     */
    private void drawCell(Canvas canvas, int[][] iArr, int i, int i2) {
        int i3 = iArr[i2][i];
        if (i3 == 0) {
            i3 = -16777216;
        }
        this.paint.setColor(i3);
        int i4 = this.offsetX;
        int i5 = this.gap;
        int i6 = this.cellSize;
        int i7 = i4 + i5 + (i6 * i) + (i * i5);
        int i8 = this.offsetY;
        int i9 = i8 + i5 + (i6 * i2) + (i2 * i5);
        canvas.drawRect(i7, i9, i7 + i6, i9 + i6, this.paint);
    }

    private void configurePaint() {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(-16777216);
    }

    /**
     * i and i2 are the view width and height. For 400 by 400 with no padding and an 8 by 8 grid:
     * largest cell 50, gap (int)(50*0.08f) = 4, cell (400-33)/8 = 45, grid 45*8 + 9*4 = 396,
     * offset (400-396)/2 = 2.
     */
    private void computeLayout(int i, int i2) {
        int[][] iArr = this.pixels;
        if (iArr == null) {
            return;
        }
        int length = iArr.length;
        int length2 = iArr[0].length;
        int paddingLeft = (i - getPaddingLeft()) - getPaddingRight();
        int paddingTop = (i2 - getPaddingTop()) - getPaddingBottom();
        // The outer array length is divided across the width and the first row's length across the
        // height; the smaller result is used for both, so cells stay square.
        int floor = (int) Math.floor((double) paddingLeft / length);
        int floor2 = (int) Math.floor((double) paddingTop / length2);
        if (floor < floor2) {
            floor2 = floor;
        }
        // The gap between cells is 8% of the largest cell that would fit.
        int i3 = (int) (floor2 * 0.08f);
        int i4 = (i3 * length2) + 1;
        int i5 = ((paddingLeft - ((i3 * length) + 1)) / length) & (-1);
        int i6 = (paddingTop - i4) / length2;
        if (i5 < i6) {
            i6 = i5;
        }
        this.cellSize = i6;
        this.gap = i3;
        this.gridWidth = (this.cellSize * length) + ((length + 1) * i3);
        this.gridHeight = (this.cellSize * length2) + ((length2 + 1) * i3);
        this.offsetX = getPaddingLeft() + ((paddingLeft - this.gridWidth) / 2);
        this.offsetY = getPaddingTop() + ((paddingTop - this.gridHeight) / 2);
    }

    /**
     * Returns one shared Rect that each call overwrites, so a caller must use it before the next
     * call.
     */
    protected final Rect getCellRect(int i, int i2) {
        Rect rect = this.cellRect;
        int i3 = this.offsetX;
        int i4 = this.gap;
        int i5 = this.cellSize;
        rect.left = i3 + i4 + (i5 * i) + (i * i4);
        Rect rect2 = this.cellRect;
        int i6 = this.offsetY;
        rect2.top = i6 + i4 + (i5 * i2) + (i2 * i4);
        Rect rect3 = this.cellRect;
        rect3.right = rect3.left + i5;
        Rect rect4 = this.cellRect;
        rect4.bottom = rect4.top + i5;
        return this.cellRect;
    }

    /**
     * Returns null for touches on or outside the grid border; otherwise it scales the position
     * inside the grid, e.g. x 200 with offset 2 and grid width 396 gives 8*198/396 = 4. The
     * returned Point is reused across calls.
     */
    protected final Point getCellAt(MotionEvent motionEvent) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        if (x <= this.offsetX || y <= this.offsetY || x >= this.offsetX + this.gridWidth || y >= this.offsetY + this.gridHeight) {
            return null;
        }
        Point point = this.touchPoint;
        point.x = (int) (this.pixels.length * (((float) x - this.offsetX) / this.gridWidth));
        point.y = (int) (this.pixels[0].length * (((float) y - this.offsetY) / this.gridHeight));
        return point;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.pixels != null && this.sized) {
            // Switches the paint from the stroke style set at construction to fill, and it stays
            // fill from then on.
            this.paint.setStyle(Paint.Style.FILL);
            int[][] iArr = this.pixels;
            int length = iArr[0].length;
            for (int i = 0; i < length; i++) {
                int length2 = iArr.length;
                for (int i2 = 0; i2 < length2; i2++) {
                    drawCell(canvas, iArr, i, i2);
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        this.sized = true;
        computeLayout(i, i2);
    }

    /**
     * Compares by reference, so edits to the same array are not noticed here and need their own
     * invalidate.
     */
    public void setCurrentIcon(int[][] iArr) {
        if (this.pixels != iArr) {
            this.pixels = iArr;
            if (this.sized) {
                computeLayout(getWidth(), getHeight());
                invalidate();
            }
        }
    }
}
