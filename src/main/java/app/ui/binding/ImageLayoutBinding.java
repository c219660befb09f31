/*
 * Holds typed references to a ConstraintLayout root and its image child. bind looks up the image
 * by id and throws with that id's resource name if it is absent; otherwise it wraps the root,
 * which serves as both rootView and container.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

public final class ImageLayoutBinding {

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    @androidx.annotation.NonNull
    public final android.widget.ImageView image;

    private ImageLayoutBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout container, @androidx.annotation.NonNull android.widget.ImageView image) {
        this.rootView = rootView;
        this.container = container;
        this.image = image;
    }

    @androidx.annotation.NonNull
    public static ImageLayoutBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
                android.widget.ImageView image;
        int id;
        missingId: {
            // The id is stored before the lookup, so a break from the failed check below already
            // carries it to the message.
            id = com.jalvazo.platform.sky.R.id.image;
            image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            // container is the root itself, so both fields reference the same layout; a root of
            // any other type throws ClassCastException here.
            androidx.constraintlayout.widget.ConstraintLayout container = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

            return new ImageLayoutBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, container, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));    }
}
