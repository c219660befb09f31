/*
 * Holds a LinearLayout with two MaterialTextViews found by id; bind throws with the name of the
 * first missing one and otherwise builds the holder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;

public final class TextPairBinding
{

    private final LinearLayout root;
    public final MaterialTextView firstText;
    public final MaterialTextView secondText;

    private TextPairBinding(LinearLayout linearlayout, MaterialTextView materialtextview, MaterialTextView materialtextview1)
    {
        root = linearlayout;
        firstText = materialtextview;
        secondText = materialtextview1;
    }

    public static TextPairBinding bind(View view)
    {
        // i is set to each id before its lookup, so if only the second text view is missing, the
        // message names the second id.
        int i = 0x7f0a0226;
        MaterialTextView materialtextview = (MaterialTextView)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7f0a0226);
        if (materialtextview != null)
        {
            i = 0x7f0a0227;
            MaterialTextView materialtextview1 = (MaterialTextView)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7f0a0227);
            if (materialtextview1 != null)
            {
                // The root is cast to LinearLayout only after both lookups succeed.
                return new TextPairBinding((LinearLayout)view, materialtextview, materialtextview1);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public LinearLayout getRoot()
    {
        return root;
    }
}
