/*
 * Holds typed references to a ConstraintLayout that contains a TextView label and a SeekBar. Both
 * inflate forms end in bind, which finds the two children by id and throws, naming the first one
 * missing, so a returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class SeekBarBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView label;
    @NonNull
    public final SeekBar slider;
    private SeekBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label, @NonNull SeekBar slider) {
        this.rootView = rootView;
        this.label = label;
        this.slider = slider;
    }
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static SeekBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params generated by a parent and is never
        // attached.
        return SeekBarBinding.inflate(inflater, null, false);
    }
    @NonNull
    public static SeekBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here. Attachment, if requested, is done by the addView below and
        // needs a non-null parent.
        View root = inflater.inflate(2131558648, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return SeekBarBinding.bind(root);
    }
    @NonNull
    public static SeekBarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The label is checked first, so when both views are missing the message reports the
        // label's id and the slider is never searched.
        missingId: {
            id = 2131362495;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = 2131363212;
            SeekBar slider = ViewBindings.findChildViewById(rootView, id);
            if (slider == null) {
                break missingId;
            }
            // Throws ClassCastException if rootView is not a ConstraintLayout.
            return new SeekBarBinding((ConstraintLayout) rootView, label, slider);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
