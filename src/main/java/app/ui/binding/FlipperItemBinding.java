/*
 * Binds an existing view that holds a PressFeedbackButton with id no_thanks_text_view; bind checks
 * that the button exists and casts the root to LinearLayout.
 */
package app.ui.binding;

import com.jalvazo.platform.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.jalvazo.platform.ui.widget.PressFeedbackButton;

/**
 * View binding for the flipper layout's second panel: a linear layout holding the "no thanks" press button.
 */
public final class FlipperItemBinding {

    private final LinearLayout rootView;

    /**
     * The button found under no_thanks_text_view; it is never null once bind succeeds.
     */
    public final PressFeedbackButton actionButton;

    private FlipperItemBinding(LinearLayout rootView, PressFeedbackButton actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    public static FlipperItemBinding bind(View rootView) {
        int id = R.id.no_thanks_text_view;
        PressFeedbackButton actionButton = ViewBindings.findChildViewById(rootView, id);
        // Binding succeeds only when the button exists; otherwise the code below resolves the id's
        // name and throws.
        if (actionButton != null) {
            return new FlipperItemBinding((LinearLayout) rootView, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
