/*
 * Binds the five required child views of the dual_button layout, which has a ConstraintLayout
 * root, into final fields so callers can reach them without repeated lookups. inflate creates the
 * layout and hands the root to bind. bind looks up each child by id in a fixed order and builds
 * the binding only when all of them are found. If any lookup fails, bind throws a
 * NullPointerException that names the resource of the first missing id.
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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.R;

public final class DualButtonBinding {
    
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final MaterialButton firstButton;
    
    @NonNull
    public final MaterialButton secondButton;
    
    @NonNull
    public final ImageView icon;
    
    @NonNull
    public final TextView titleText;
    
    @NonNull
    public final TextView subtitleText;
    
    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private DualButtonBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton firstButton,
            @NonNull MaterialButton secondButton, @NonNull ImageView icon,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static DualButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching is requested, so parent supplies
        // only layout parameters. The explicit addView below does the attaching, so a caller
        // passing true must also pass a non-null parent.
        View root = inflater.inflate(R.layout.dual_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static DualButtonBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. When a lookup returns null and control falls out of
        // the labeled block, id still holds the failed one; for example, a missing icon leaves
        // R.id.icon here.
        int id;
        missingId: {
            id = R.id.first_button;
            MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton != null) {
                id = R.id.second_button;
                MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
                if (secondButton != null) {
                    id = R.id.icon;
                    ImageView icon = ViewBindings.findChildViewById(rootView, id);
                    if (icon != null) {
                        id = R.id.card_title;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = R.id.card_subtitle;
                            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                // The cast throws ClassCastException if rootView is not a
                                // ConstraintLayout.
                                return new DualButtonBinding((ConstraintLayout) rootView, firstButton,
                                        secondButton, icon, titleText, subtitleText);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
