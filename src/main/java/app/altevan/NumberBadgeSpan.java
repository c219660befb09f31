/*
 * Draws the badge in the paragraph's leading margin: the circle uses the paint's current color and
 * style, and the number is drawn in white on top of it. Afterwards it restores the paint's color,
 * text size and style, and it sets the alignment back to left.
 */
package app.altevan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

/**
 * Puts a round badge with a number before a paragraph (the numbered hints of shape recognition):
 * size is the badge's diameter and textSize the number's size, both in pixels.
 */
public final class NumberBadgeSpan implements LeadingMarginSpan {
    private final int size;
    private final int textSize;
    private final String number;

    public NumberBadgeSpan(int size, int textSize, int number) {
        this.size = size;
        this.textSize = textSize;
        this.number = String.valueOf(number);
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Reserves the diameter plus half of it as a gap, so a size of 40 gives a margin of 60
        // pixels.
        return size + size / 2;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        // Only the paragraph's first line gets a badge, and later lines keep an empty margin.
        if (!first) {
            return;
        }
        Paint.Style style = paint.getStyle();
        int color = paint.getColor();
        float oldTextSize = paint.getTextSize();
        float radius = size / 2f;
        // dir is 1 for left-to-right and -1 for right-to-left, so the center lies one radius
        // inward from x either way.
        float cx = x + dir * radius;
        float cy = (top + bottom) / 2f;
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative, so moving the baseline by half of descent plus ascent centers the
        // glyphs vertically on cy.
        canvas.drawText(number, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(oldTextSize);
        paint.setColor(color);
        paint.setStyle(style);
    }
}
