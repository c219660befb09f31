/*
 * Wraps an inflated view whose root is a LinearLayout and whose child with id et_font is a
 * FontEditText. bind finds that child, and if it is absent it throws a NullPointerException naming
 * the missing resource id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.jalvazo.platform.R;
import com.jalvazo.platform.ui.widget.typeface.FontEditText;

import androidx.viewbinding.ViewBindings;

public final class FontEditTextBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FontEditText editText;

    private FontEditTextBinding(@NonNull LinearLayout rootView, @NonNull FontEditText editText) {
        this.rootView = rootView;
        this.editText = editText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FontEditTextBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out of this labeled block, which skips the return and reaches the
        // throw; id still holds the id that failed.
        missingId: {
            id = R.id.et_font;
            FontEditText editText = (FontEditText) ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            // The root is cast only after the child is found, so a root that is not a LinearLayout
            // fails here with ClassCastException.
            return new FontEditTextBinding((LinearLayout) rootView, editText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
