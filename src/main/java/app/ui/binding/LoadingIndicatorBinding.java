/*
 * Holds typed references to a layout whose root is a ConstraintLayout containing a FrameLayout and
 * a CircularProgressIndicator. inflate builds the view tree and hands it to bind, which looks up
 * each child by id and either returns a filled binding or throws, naming the first id it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBindings;

public final class LoadingIndicatorBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    private LoadingIndicatorBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container, @NonNull CircularProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.container = container;
        this.progressIndicator = progressIndicator;
    }
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static LoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply layout params without adding
        // the view yet. Adding happens in the next step, so passing attachToParent true with a
        // null parent ends in a NullPointerException.
        View root = inflater.inflate(2131558538, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return LoadingIndicatorBinding.bind(root);
    }
    @NonNull
    public static LoadingIndicatorBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in a fixed order, and a missing view breaks out of this block with id still
        // holding that view's id, so the message below names exactly the first one not found.
        missingId: {
            id = 2131362238;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = 2131362840;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the supplied root is not a ConstraintLayout,
            // even when both children were found.
            return new LoadingIndicatorBinding((ConstraintLayout) rootView, container, progressIndicator
            );
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
