/*
 * Holds the views of a device preview layout: a square frame, a pixelated preview image, three
 * ImageViews and an overlay FrameLayout under a ConstraintLayout root. bind looks up each child by
 * id in a fixed order and builds the holder only when all six are found. inflate creates the
 * layout and delegates to bind. Callers use the public fields; root is private and has no getter.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalvazo.platform.ui.widget.OverlayPixelatedDraweeView;
import com.jalvazo.platform.ui.widget.SquareFrameLayout;

public final class DevicePreviewBinding
{

    private final ConstraintLayout root;
    public final SquareFrameLayout previewFrame;
    public final OverlayPixelatedDraweeView previewImage;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final FrameLayout overlayFrame;

    private DevicePreviewBinding(ConstraintLayout constraintlayout, SquareFrameLayout squareframelayout, OverlayPixelatedDraweeView overlaypixelateddraweeview, ImageView imageview, ImageView imageview1, ImageView imageview2, FrameLayout framelayout)
    {
        root = constraintlayout;
        previewFrame = squareframelayout;
        previewImage = overlaypixelateddraweeview;
        imageFirst = imageview;
        imageSecond = imageview1;
        imageThird = imageview2;
        overlayFrame = framelayout;
    }

    public static DevicePreviewBinding bind(View view)
    {
        // i holds the id currently being looked up, so any null result falls through to the throw
        // with that id; for example, if the frame and preview image exist but the first ImageView
        // does not, the message names the third id tried.
        int i = 0x7f0a02d1;
        SquareFrameLayout squareframelayout = (SquareFrameLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7f0a02d1);
        if (squareframelayout != null)
        {
            i = 0x7f0a02e0;
            OverlayPixelatedDraweeView overlaypixelateddraweeview = (OverlayPixelatedDraweeView)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7f0a02e0);
            if (overlaypixelateddraweeview != null)
            {
                i = 0x7f0a02f3;
                ImageView imageview = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7f0a02f3);
                if (imageview != null)
                {
                    i = 0x7f0a0310;
                    ImageView imageview1 = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7f0a0310);
                    if (imageview1 != null)
                    {
                        i = 0x7f0a048e;
                        ImageView imageview2 = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7f0a048e);
                        if (imageview2 != null)
                        {
                            i = 0x7f0a0533;
                            FrameLayout framelayout = (FrameLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7f0a0533);
                            if (framelayout != null)
                            {
                                // The root is cast to ConstraintLayout only after all lookups
                                // succeed, so a root of another type throws ClassCastException
                                // here.
                                return new DevicePreviewBinding((ConstraintLayout)view, squareframelayout, overlaypixelateddraweeview, imageview, imageview1, imageview2, framelayout);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DevicePreviewBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean flag)
    {
        // Inflated detached, added to viewgroup only when flag is true, then bound.
        View view = layoutinflater.inflate(0x7f0d019d, viewgroup, false);
        if (flag)
        {
            viewgroup.addView(view);
        }
        return bind(view);
    }
}
