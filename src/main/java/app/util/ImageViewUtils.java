/*
 * Sets an image resource on an ImageView after rejecting a null view; the resource id is passed
 * through unchecked.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import android.widget.ImageView;

public abstract class ImageViewUtils {
    public static final void setImageResourceChecked(ImageView imageView, int resourceId) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        imageView.setImageResource(resourceId);
    }
}
