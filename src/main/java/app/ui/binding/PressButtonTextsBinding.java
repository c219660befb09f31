/*
 * View-binding holder for a LinearLayout row with a PressFeedbackButton and title and subtitle
 * FontTextViews. bind looks them up in the order action_button, title_text, subtitle_text, keeping
 * the id being tried in id. The first one not found stops the search and is named in a
 * NullPointerException.
 */
package app.ui.binding;

import com.jalvazo.platform.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.jalvazo.platform.ui.widget.PressFeedbackButton;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

public final class PressButtonTextsBinding {

    private final LinearLayout rootView;

    public final PressFeedbackButton actionButton;

    public final FontTextView subtitleText;

    public final FontTextView titleText;

    /**
     * Takes views in the order button, title, subtitle, unlike the field order, so argument order
     * matters here.
     */
    private PressButtonTextsBinding(LinearLayout rootView, PressFeedbackButton actionButton,
                                    FontTextView titleText, FontTextView subtitleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static PressButtonTextsBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.action_button;
            PressFeedbackButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = R.id.title_text;
                FontTextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.subtitle_text;
                    FontTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        // The root is cast only after all three lookups succeed, so a root of
                        // another type throws ClassCastException here.
                        return new PressButtonTextsBinding((LinearLayout) rootView, actionButton,
                                titleText, subtitleText);
                    }
                }
                // Reached when the title or subtitle is missing. A missing button leaves the block
                // by falling through.
                break missingId;
            }
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
