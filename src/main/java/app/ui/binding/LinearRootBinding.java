/*
 * Wraps a layout whose only bound view is its LinearLayout root, with no child lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class LinearRootBinding
{

    private final LinearLayout root;

    private LinearRootBinding(LinearLayout linearlayout)
    {
        root = linearlayout;
    }

    public static LinearRootBinding bind(View view)
    {
        // A null view throws with the message "rootView"; a view of another type fails the cast
        // below.
        if (view == null)
        {
            throw new NullPointerException("rootView");
        } else
        {
            return new LinearRootBinding((LinearLayout)view);
        }
    }

    public LinearLayout getRoot()
    {
        return root;
    }
}
