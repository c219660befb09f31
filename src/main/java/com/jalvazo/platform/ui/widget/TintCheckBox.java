/*
 * Check box on FontCheckBox whose resource-id setter loads the drawable through ResourcesCompat
 * with the context's theme, so theme attributes inside it resolve. It then passes the drawable to
 * the Drawable overload. That overload and setCompoundDrawables only forward to the superclass.
 */
package com.jalvazo.platform.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.jalvazo.platform.ui.widget.typeface.FontCheckBox;

public class TintCheckBox extends FontCheckBox
{
    public TintCheckBox(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void setButtonDrawable(final int resid)
    {
        // Routing through the Drawable overload means an override of that overload also sees calls
        // made with a resource id.
        setButtonDrawable(ResourcesCompat.getDrawable(getResources(), resid, getContext().getTheme()));
    }

    @Override
    public void setButtonDrawable(final Drawable d)
    {
        super.setButtonDrawable(d);
    }

    @Override
    public void setCompoundDrawables(final Drawable left,
            final Drawable top, final Drawable right, final Drawable bottom)
    {
        super.setCompoundDrawables(left, top, right, bottom);
    }
}
