/*
 * Holds a row layout's views: two FontTextViews, an icon and a SwitchCompat under a RelativeLayout
 * root. bind finds the four children by id and builds the holder only when all of them are
 * present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.jalvazo.platform.ui.widget.typeface.FontTextView;

public final class FilterRowBinding
{

    private final RelativeLayout root;
    public final FontTextView titleText;
    public final ImageView iconImage;
    public final FontTextView subtitleText;
    public final SwitchCompat toggleSwitch;

    private FilterRowBinding(RelativeLayout relativelayout, FontTextView fonttextview, ImageView imageview, FontTextView fonttextview1, SwitchCompat switchcompat)
    {
        root = relativelayout;
        titleText = fonttextview;
        iconImage = imageview;
        subtitleText = fonttextview1;
        toggleSwitch = switchcompat;
    }

    public static FilterRowBinding bind(View view)
    {
        // i is advanced before each lookup, so a null result falls through to the throw with the
        // id that failed; a missing switch, for instance, reports the fourth id after the other
        // three were found.
        int i = 0x7f0a02bf;
        FontTextView fonttextview = (FontTextView)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7f0a02bf);
        if (fonttextview != null)
        {
            i = 0x7f0a02d9;
            ImageView imageview = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7f0a02d9);
            if (imageview != null)
            {
                i = 0x7f0a053a;
                FontTextView fonttextview1 = (FontTextView)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7f0a053a);
                if (fonttextview1 != null)
                {
                    i = 0x7f0a0541;
                    SwitchCompat switchcompat = (SwitchCompat)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7f0a0541);
                    if (switchcompat != null)
                    {
                        // The root is cast to RelativeLayout only after all lookups succeed, so a
                        // root of another type throws ClassCastException rather than the
                        // missing-view exception.
                        return new FilterRowBinding((RelativeLayout)view, fonttextview, imageview, fonttextview1, switchcompat);
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and i still holds that lookup's id.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public RelativeLayout getRoot()
    {
        return root;
    }
}
