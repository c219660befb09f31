package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalvazo.platform.R;

import views.ViewLookup;

/**
 * View holder for the image_text layout. contentLayout is the root view itself, not a separate
 * child.
 */
public final class ImageTextBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    private ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView title,
            @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.image = image;
        this.contentLayout = contentLayout;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. With attachToParent true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order image, title, subtitle. The first one missing is named via
        // `id`.
        missingId: {
            id = R.id.image;
            ImageView image = (ImageView) ViewLookup.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // This is the same object as the root, so it needs no lookup and cannot trigger the
            // missing-id path. A non-ConstraintLayout root throws ClassCastException instead.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.title;
            TextView title = (TextView) ViewLookup.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewLookup.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            return new ImageTextBinding((ConstraintLayout) rootView, image, contentLayout, title,
                    subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
