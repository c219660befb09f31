/*
 * Binds the inflated input_animator layout to typed fields: inflate creates the view tree and
 * hands it to bind, which looks up the one required child and either builds the holder or throws.
 * The root is itself a ViewAnimator, so the root and the animator field hold the same object, and
 * switching children goes through the root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.jalvazo.platform.sky.R;

import androidx.viewbinding.ViewBindings;

public final class InputAnimatorBinding {
    @NonNull
    private final ViewAnimator rootView;

    @NonNull
    public final ViewAnimator animator;

    @NonNull
    public final TextInputEditText input;

    /**
     * Private, so instances come only from bind, after every argument has been found.
     */
    private InputAnimatorBinding(@NonNull ViewAnimator rootView, @NonNull ViewAnimator animator, @NonNull TextInputEditText input) {
        this.rootView = rootView;
        this.animator = animator;
        this.input = input;
    }

    @NonNull
    public ViewAnimator getRoot() {
        return rootView;
    }

    /** The root view, under the name the screens call. */
    @NonNull
    public ViewAnimator getRootView() {
        return getRoot();
    }

    @NonNull
    public static InputAnimatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false still lets it supply layout parameters, and the
        // inflater returns the layout's own root rather than the parent; attaching is then done by
        // hand.
        View root = inflater.inflate(R.layout.input_animator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputAnimatorBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // No lookup is made here: the animator is the root itself, so a layout whose root is
            // some other view type fails on this cast with ClassCastException.
            ViewAnimator animator = (ViewAnimator) rootView;

            id = android.R.id.text1;
            // The input is found by the platform text1 id, not an app id; if it is absent, id
            // still holds text1 when the block is left, so the message names it.
            TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            return new InputAnimatorBinding((ViewAnimator) rootView, animator, input);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
