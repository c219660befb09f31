/*
 * Static helpers that measure a view under three combinations of at-most and exact width and
 * height constraints, forcing any gone view to a zero size.
 */
package ui.measure;

import android.view.View;

import com.google.firebase.inappmessaging.display.internal.l_2;

public abstract class ViewMeasurer {

    /**
     * For a gone view both sizes become zero, so it measures as exactly zero under EXACTLY and at
     * most zero under AT_MOST.
     */
    private static void measureView(View view, int width, int height, int widthSpec, int heightSpec) {
        l_2.d("\tdesired (w,h)", view.getMeasuredWidth(), view.getMeasuredHeight());

        if (view.getVisibility() == View.GONE) {
            width = 0;
            height = 0;
        }

        view.measure(View.MeasureSpec.makeMeasureSpec(width, widthSpec), View.MeasureSpec.makeMeasureSpec(height, heightSpec));

        l_2.d("\tactual (w,h)", view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public static void measureAtMost(View view, int width, int height) {
        measureView(view, width, height, View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST);
    }

    /**
     * The width is an upper limit and the height is imposed exactly.
     */
    public static void measureWithExactHeight(View view, int width, int height) {
        measureView(view, width, height, View.MeasureSpec.AT_MOST, View.MeasureSpec.EXACTLY);
    }

    /**
     * The width is imposed exactly and the height is an upper limit.
     */
    public static void measureWithExactWidth(View view, int width, int height) {
        measureView(view, width, height, View.MeasureSpec.EXACTLY, View.MeasureSpec.AT_MOST);
    }
}
