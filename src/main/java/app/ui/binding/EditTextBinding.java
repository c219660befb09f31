/*
 * Wraps the edit_text layout, whose root must be a ConstraintLayout, and exposes its single
 * TextInputEditText. inflate creates the layout, and bind finds the child or throws a
 * NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.jalvazo.platform.R;

public final class EditTextBinding {
    
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final TextInputEditText editText;
    
    private EditTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextInputEditText editText) {
        this.rootView = rootView;
        this.editText = editText;
    }
    
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static EditTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When parent is given, it only supplies layout parameters here. Attaching happens through
        // addView, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.edit_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static EditTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The child is looked up under the platform id android.R.id.text1, not an id from the
            // app's own resources, so the layout must declare it with that id.
            id = android.R.id.text1;
            TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText != null) {
                return new EditTextBinding((ConstraintLayout) rootView, editText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
