/*
 * Binds the views of the layout_auto_recognition screen, among them a texture view, a crosshairs
 * view, a capture button, a progress bar, and hint and status texts. inflate creates the view tree
 * without attaching it, adds it to the parent only when asked, and passes it to bind. bind
 * resolves children by id in a fixed order and stops at the first missing one with a
 * NullPointerException that names it. The root ConstraintLayout itself serves as both root and
 * contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.ui.setup.recognition.auto.ui.AutoFitTextureView;
import com.jalvazo.platform.sky.ui.setup.recognition.auto.ui.CrosshairsView;

import androidx.viewbinding.ViewBindings;

public final class AutoRecognitionBinding {
    private final ConstraintLayout root;

    public final MaterialButton captureButton;

    /**
     * Same object as root, because bind casts the root view into this field.
     */
    public final ConstraintLayout contentLayout;

    public final CrosshairsView crosshairs;

    public final TextView hintText;

    /**
     * Guideline is a ConstraintLayout helper view. It is required here like any other child, so
     * removing it from the layout makes bind throw.
     */
    public final Guideline guideline;

    public final ProgressBar progressBar;

    public final TextView statusText;

    public final AutoFitTextureView textureView;

    private AutoRecognitionBinding(@NonNull ConstraintLayout rootView, @NonNull CrosshairsView crosshairs,
            @NonNull Guideline guideline, @NonNull ConstraintLayout contentLayout,
            @NonNull MaterialButton captureButton, @NonNull ProgressBar progressBar,
            @NonNull AutoFitTextureView textureView, @NonNull TextView hintText,
            @NonNull TextView statusText) {
        this.root = rootView;
        this.crosshairs = crosshairs;
        this.guideline = guideline;
        this.contentLayout = contentLayout;
        this.captureButton = captureButton;
        this.progressBar = progressBar;
        this.textureView = textureView;
        this.hintText = hintText;
        this.statusText = statusText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AutoRecognitionBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives parent-appropriate layout params.
        // Attaching happens manually below and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_auto_recognition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AutoRecognitionBinding bind(@NonNull View rootView) {
        // Always set just before a lookup, so after a break it names the view that was not found.
        int id;
        missingId:
        {
            id = R.id.crosshairs;
            CrosshairsView crosshairs = (CrosshairsView) ViewBindings.findChildViewById(rootView, id);
            if (crosshairs == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            // Taken from the root rather than found by id, so it cannot be missing and leaves id
            // unchanged. The cast still requires a ConstraintLayout root.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.button_capture;
            MaterialButton captureButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (captureButton == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.texture_view;
            // If the view under this id is of another type, the cast throws ClassCastException, an
            // error distinct from the missing-view exception.
            AutoFitTextureView textureView = (AutoFitTextureView) ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            id = R.id.text_hint;
            TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.text_status;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            return new AutoRecognitionBinding((ConstraintLayout) rootView, crosshairs,
                    guideline, contentLayout, captureButton, progressBar, textureView, hintText,
                    statusText);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message. A
        // missing text_status, for example, is reported by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
