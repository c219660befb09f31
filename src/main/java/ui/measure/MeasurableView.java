/*
 * Wraps a View together with a wrap-content flag and a stored position. It measures the view under
 * at-most limits through ViewMeasurer and reports its content height, counting a gone view as
 * zero.
 */
package ui.measure;

import android.view.View;
import android.widget.ScrollView;

public class MeasurableView {
    private int positionLeft;
    private int positionTop;
    private View view;
    private boolean wrapContent;

    public MeasurableView(View view, boolean wrapContent) {
        this.view = view;
        this.wrapContent = wrapContent;
    }

    /**
     * Reads measured sizes, so it is meaningful only after measure. A ScrollView must have a child
     * at index 0. For example, 8 top padding, 8 bottom padding and a 200-pixel child give 216.
     */
    public int getContentHeight() {
        if (view.getVisibility() == View.GONE) return 0;
        else if (view instanceof ScrollView) {
            // A scroll view's content height is its child's height plus its own padding
            final ScrollView v = (ScrollView) view;
            return v.getPaddingBottom() + v.getPaddingTop() + v.getChildAt(0).getMeasuredHeight();
        }
        return view.getMeasuredHeight();
    }

    public int getPositionTop() {
        return positionTop;
    }

    public View getView() {
        return view;
    }

    public boolean isWrapContent() {
        return wrapContent;
    }

    /**
     * Both bounds act as upper limits, so the view may measure smaller than either.
     */
    public void measure(int maxWidth, int maxHeight) {
        ViewMeasurer.measureAtMost(view, maxWidth, maxHeight);
    }

    public void setPosition(int left, int top) {
        this.positionLeft = left;
        this.positionTop = top;
    }
}
