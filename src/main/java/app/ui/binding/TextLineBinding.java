/*
 * Holds a single-line layout: its LinearLayout root doubles as contentLayout, and one FontTextView
 * is looked up by id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.jalvazo.platform.ui.widget.typeface.FontTextView;

public final class TextLineBinding
{

    private final LinearLayout root;
    public final LinearLayout contentLayout;
    public final FontTextView titleText;

    private TextLineBinding(LinearLayout linearlayout, LinearLayout linearlayout1, FontTextView fonttextview)
    {
        root = linearlayout;
        contentLayout = linearlayout1;
        titleText = fonttextview;
    }

    public static TextLineBinding bind(View view)
    {
        // The cast comes before the lookup, so a root that is not a LinearLayout throws
        // ClassCastException first.
        LinearLayout linearlayout = (LinearLayout)view;
        FontTextView fonttextview = (FontTextView)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7f0a02bf);
        if (fonttextview == null)
        {
            String resourceName = view.getResources().getResourceName(0x7f0a02bf);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else
        {
            // The same view is passed as both root and contentLayout.
            return new TextLineBinding(linearlayout, linearlayout, fonttextview);
        }
    }
}
