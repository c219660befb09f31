/*
 * View-binding holder for a FrameLayout root with left and right ImageViews. bind looks up
 * image_left, then image_right, and throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import com.jalvazo.platform.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

public final class ImagePairBinding {

    private final FrameLayout rootView;

    public final ImageView imageLeft;

    public final ImageView imageRight;

    private ImagePairBinding(FrameLayout rootView, ImageView imageLeft, ImageView imageRight) {
        this.rootView = rootView;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
    }

    public static ImagePairBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.image_left;
            ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
            if (imageLeft != null) {
                id = R.id.image_right;
                ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
                if (imageRight != null) {
                    // The root is cast only after both lookups succeed, so a root that is not a
                    // FrameLayout throws ClassCastException here.
                    return new ImagePairBinding((FrameLayout) rootView, imageLeft, imageRight);
                }
                // Reached when image_right is missing. A missing image_left falls out of the block
                // with id still R.id.image_left.
                break missingId;
            }
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
