/*
 * Typed holder for the progress_button layout: inflate builds the tree, and bind resolves the
 * button, frame, two guidelines and progress bar by id in a fixed order, stopping at the first one
 * that is absent and throwing with its name. The root ConstraintLayout fills both the root and the
 * content field, so both refer to the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.sky.R;

import androidx.viewbinding.ViewBindings;

public final class ProgressButtonBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final ProgressBar progress;

    /**
     * Private; only bind calls it, once every lookup has succeeded.
     */
    private ProgressButtonBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button, @NonNull FrameLayout frame,
                                  @NonNull ConstraintLayout content, @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
                                  @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.button = button;
        this.frame = frame;
        this.content = content;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.progress = progress;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching is done explicitly so bind
        // always receives the layout's own root.
        View root = inflater.inflate(R.layout.progress_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressButtonBinding bind(@NonNull View rootView) {
        // id always holds the lookup in progress, so the break leaves the missing view's id
        // behind. Example: button and frame found, start_guideline absent, so the message names
        // start_guideline and the later lookups are never tried.
        int id;
        missingId:
        {
            // The button field is filled from the _continue id, not an id named button.
            id = com.jalvazo.platform.sky.R.id._continue;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = com.jalvazo.platform.sky.R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            // No lookup is needed since content is the root itself; a root of another type fails
            // on this cast with ClassCastException once button and frame have been found.
            ConstraintLayout content = (ConstraintLayout) rootView;

            id = com.jalvazo.platform.sky.R.id.start_guideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = com.jalvazo.platform.sky.R.id.end_guideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = com.jalvazo.platform.sky.R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // The root is cast again; it and content are the same object.
            return new ProgressButtonBinding((ConstraintLayout) rootView, button, frame, content, startGuideline, endGuideline, progress);
        }
        // Reached only through a break; getResourceName gives the readable name of the id that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
