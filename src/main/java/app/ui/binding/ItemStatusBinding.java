/*
 * Holds a status item's views: an icon and two TextViews found by id, under a ConstraintLayout
 * root that also serves as the container field. bind throws with the name of the first missing
 * child, and inflate creates the layout and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemStatusBinding
{

    private final ConstraintLayout root;
    public final ConstraintLayout container;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final TextView titleText;

    private ItemStatusBinding(ConstraintLayout constraintlayout, ConstraintLayout constraintlayout1, ImageView imageview, TextView textview, TextView textview1)
    {
        root = constraintlayout;
        container = constraintlayout1;
        iconImage = imageview;
        titleText = textview;
        subtitleText = textview1;
    }

    public static ItemStatusBinding bind(View view)
    {
        // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException ahead of the missing-view check.
        ConstraintLayout constraintlayout = (ConstraintLayout)view;
        // i is updated before each lookup, so the throw below reports the id that came back null.
        int i = 0x7f0a02e4;
        ImageView imageview = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7f0a02e4);
        if (imageview != null)
        {
            i = 0x7f0a0529;
            TextView textview = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7f0a0529);
            if (textview != null)
            {
                i = 0x7f0a056c;
                TextView textview1 = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7f0a056c);
                if (textview1 != null)
                {
                    // The same view is passed as both root and container; the first TextView found
                    // becomes titleText and the second subtitleText.
                    return new ItemStatusBinding(constraintlayout, constraintlayout, imageview, textview, textview1);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ItemStatusBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean flag)
    {
        // Inflated detached and added to viewgroup only when flag is true.
        View view = layoutinflater.inflate(0x7f0d0082, viewgroup, false);
        if (flag)
        {
            viewgroup.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot()
    {
        return root;
    }
}
