/*
 * Binds the item_card layout, a CardView root with two required ImageViews, image and
 * overlayImage. inflate creates the root and calls bind, which checks the children in order and
 * builds the binding or throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalvazo.platform.R;

/** The hero card included in a device row: the device image and an overlay on it. */
public final class ItemCardBinding implements ViewBinding {
    private final CardView rootView;
    public final ImageView image;
    public final ImageView overlayImage;

    private ItemCardBinding(@NonNull CardView rootView, @NonNull ImageView image, @NonNull ImageView overlayImage) {
        this.rootView = rootView;
        this.image = image;
        this.overlayImage = overlayImage;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here leaves the decision to the check below; with attachToParent true,
        // parent has to be non-null.
        View root = inflater.inflate(R.layout.item_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCardBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // image is looked up first, so if both ids are missing the error names image.
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.overlay_image;
            ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
            if (overlayImage == null) {
                break missingId;
            }
            // The root must be a CardView; any other root type throws ClassCastException.
            return new ItemCardBinding((CardView) rootView, image, overlayImage);
        }
        // id still holds the id that was not found, and getResourceName turns it into a readable
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
