/*
 * Android view helpers. They add a non-selectable header to a ListView or a header-capable grid,
 * append an input filter, and count grid rows. Others test where a rectangle's centre lies against
 * a view's on-screen bounds, or switch a ViewAnimator child only when it changes.
 */
package app.util2;

import android.graphics.Rect;
import android.text.InputFilter;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.WrapperListAdapter;

import com.jalvazo.platform.ui.widget.GridViewWithHeaderAndFooter;

import java.util.Arrays;

public abstract class ViewUtils {

    public static void addHeaderView2(AbsListView listView, View header) {
        ListAdapter adapter = listView.getAdapter();
        // The adapter is kept for detaching only when the view is a GridViewWithHeaderAndFooter
        // whose adapter is not already a header adapter. In every other case it becomes null, so
        // nothing is detached.
        if (!(adapter instanceof HeaderViewListAdapter)
            && !(adapter instanceof GridViewWithHeaderAndFooter.HeaderViewGridAdapter)
            && listView instanceof GridViewWithHeaderAndFooter)
        {
           // A wrapper is replaced by its inner adapter, so the inner adapter is the one
           // reattached after the header is added.
           if (adapter instanceof WrapperListAdapter) {
               ListAdapter wrappedAdapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
               if (wrappedAdapter != null) adapter = wrappedAdapter;
           }
        } else
            adapter = null;

        // detach the adapter while the header is added, then attach it again
        if (adapter != null) listView.setAdapter(null);

        // Headers are added with null data and isSelectable false. Any other AbsListView throws
        // here; nothing has been detached by then, since detaching only happens for the grid.
        if (listView instanceof ListView) {
            ((ListView) listView).addHeaderView(header, null, false);
        } else if (listView instanceof GridViewWithHeaderAndFooter) {
            ((GridViewWithHeaderAndFooter) listView).addHeaderView(header, null, false);
        } else throw new IllegalArgumentException(
            "The listView argument is not a ListView and not a GridViewWithHeaderAndFooter");

        if (adapter != null) listView.setAdapter(adapter);
    }

    public final static void addInputFilter(final TextView tv, final InputFilter inputFilter) {
        InputFilter[] ft = tv.getFilters();

        // Arrays.copyOf makes a new array one slot longer, keeping the existing filters in order
        // and putting the new one last.
        ft = Arrays.copyOf(ft, ft.length+1);
        ft[ft.length-1] = inputFilter;
        tv.setFilters(ft);
    }

    /**
     * Compute the number of rows in a GridView.
     * @param gv The GridView.
     * @return The number of rows.
     */
    public final static int getRowCount(GridView gv) {
        if (gv == null) return 0;

        int itemCount = gv.getCount();
        int columnCount = gv.getNumColumns();
        // Rounds up: 7 items in 3 columns give 3 rows, and 0 items give 0.
        return (int) Math.ceil((double) itemCount / columnCount);
    }

    public final static boolean isRectVisibleAboveBottom(
        final Rect rect, int[] tmpCoord, final View parentView)
    {
        // tmpCoord must hold at least two ints; it receives the view's on-screen x and y and is
        // overwritten. The rect is compared against these values, so it must also be in screen
        // coordinates.
        parentView.getLocationOnScreen(tmpCoord);
        int left = tmpCoord[0];
        int top = tmpCoord[1];
        int right = left + parentView.getWidth();
        int bottom = top + parentView.getHeight();

        int itemWidth = rect.width();
        int itemHeight = rect.height();

        int itemHorizCenter = rect.left + itemWidth/2;
        int itemVertCenter = rect.top + itemHeight/2;

        // A view with zero width or height gives false. The centre must lie between left and right
        // inclusive and at or above the bottom; the top is not checked. Example: a view at (0,
        // 100) sized 200 by 300 has bottom 400, so a centre at (50, 390) passes and one at (50,
        // 410) fails.
        return left < right && top < bottom
            && itemHorizCenter >= left && itemHorizCenter <= right
            && itemVertCenter <= bottom;
    }

    public final static boolean isRectVisibleBelowTop(
        final Rect rect, int[] tmpCoord, final View parentView)
    {
        parentView.getLocationOnScreen(tmpCoord);
        int left = tmpCoord[0];
        int top = tmpCoord[1];
        int right = left + parentView.getWidth();
        int bottom = top + parentView.getHeight();

        int itemWidth = rect.width();
        int itemHeight = rect.height();

        int itemHorizCenter = rect.left + itemWidth/2;
        int itemVertCenter = rect.top + itemHeight/2;

        // Mirrors the check above: the centre must be at or below the top, and the bottom is not
        // checked.
        return left < right && top < bottom
            && itemHorizCenter >= left && itemHorizCenter <= right
            && itemVertCenter >= top;
    }

    public final static boolean isRectCenterInView(final Rect rect, int[] tmpCoord, final View parentView)
    {
        parentView.getLocationOnScreen(tmpCoord);
        int left = tmpCoord[0];
        int top = tmpCoord[1];
        int right = left + parentView.getWidth();
        int bottom = top + parentView.getHeight();

        int itemWidth = rect.width();
        int itemHeight = rect.height();

        int centerX = rect.left + itemWidth/2;
        int centerY = rect.top + itemHeight/2;

        // Unlike the two methods above, the right and bottom edges are exclusive here, so a centre
        // exactly on the right edge counts as outside.
        return left < right && top < bottom
            && centerX >= left && centerX < right
            && centerY >= top && centerY < bottom;
    }

    /** Set a child of this by initial index if it is necessary.
     *
     * @param viewAnimator a viewAnimator
     * @param whichChild the index of the child to show
     * @return returns true if the child has been changed otherwise false
     */
    public final static boolean setDisplayedChildIfChanged(final ViewAnimator viewAnimator, int whichChild) {
        // A null animator or an index already shown gives false, so setDisplayedChild is called
        // only for a real change.
        if (viewAnimator != null && viewAnimator.getDisplayedChild() != whichChild) {
            viewAnimator.setDisplayedChild(whichChild);
            return true;
        }

        return false;
    }
}
