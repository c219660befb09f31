/*
 * Wraps a card layout with a ConstraintLayout root and one required CardView child; bind looks the
 * card up, and inflate creates the layout and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardLayoutBinding
{

    public final CardView card;
    private final ConstraintLayout root;

    private CardLayoutBinding(ConstraintLayout constraintlayout, CardView cardview)
    {
        root = constraintlayout;
        card = cardview;
    }

    public static CardLayoutBinding bind(View view)
    {
        // A missing card throws at once, with the resource name in the message, instead of leaving
        // a null field.
        CardView cardview = (CardView)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7f0a0181);
        if (cardview == null)
        {
            String resourceName = view.getResources().getResourceName(0x7f0a0181);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else
        {
            return new CardLayoutBinding((ConstraintLayout)view, cardview);
        }
    }

    public static CardLayoutBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean flag)
    {
        // Inflates without attaching, so viewgroup only supplies layout params, and adds the view
        // only when flag is true.
        View view = layoutinflater.inflate(0x7f0d00ea, viewgroup, false);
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
