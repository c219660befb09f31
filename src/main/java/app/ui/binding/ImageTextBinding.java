/*
 * Inflates or binds the image_text layout: a ConstraintLayout root that holds an ImageView and two
 * TextViews. bind looks up the ids image, title and subtitle in that order and stores them as
 * imageHero, textName and textWifi. The contentLayout field is the root itself. The first id that
 * is missing stops the lookup, and the throw names that id.
 */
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

import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageHero;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView textName;

    @NonNull
    public final TextView textWifi;

    private ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageHero,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView textName,
            @NonNull TextView textWifi) {
        this.rootView = rootView;
        this.imageHero = imageHero;
        this.contentLayout = contentLayout;
        this.textName = textName;
        this.textWifi = textWifi;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root gets layout params from the parent but is attached only when attachToParent is
        // true. In that case parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the error names the first view that is missing.
        // For example, if image is found and title is not, the message names title and subtitle is
        // never looked up.
        int id;
        missingId: {
            id = R.id.image;
            ImageView imageHero = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageHero == null) {
                break missingId;
            }

            // The same root object becomes contentLayout. The cast is reached only after image is
            // found, so a root that is not a ConstraintLayout throws ClassCastException at this
            // point.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.title;
            TextView textName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView textWifi = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textWifi == null) {
                break missingId;
            }

            return new ImageTextBinding((ConstraintLayout) rootView, imageHero, contentLayout, textName,
                    textWifi);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
