/*
 * View-binding holder for a LinearLayout row with a PressFeedbackButton and title and subtitle
 * FontTextViews under the alt_ ids. bind looks them up in the order button, title, subtitle, with
 * i holding the id being tried. When one is missing, the NullPointerException names that id and
 * the later views are not searched.
 */
package app.ui.binding;

import com.jalvazo.platform.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.jalvazo.platform.ui.widget.PressFeedbackButton;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

public final class PressButtonTextsAltBinding {
    private final LinearLayout rootView;

    public final PressFeedbackButton actionButton;

    public final FontTextView subtitleText;

    public final FontTextView titleText;

    private PressButtonTextsAltBinding(LinearLayout rootView, PressFeedbackButton actionButton, FontTextView titleText, FontTextView subtitleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static PressButtonTextsAltBinding bind(View rootView) {
        // i is reassigned before each lookup. Falling out of the nested ifs leaves it naming the
        // first view not found, for example R.id.alt_title_text when the title is absent.
        int i = R.id.alt_action_button;
        PressFeedbackButton actionButton = ViewBindings.findChildViewById(rootView, i);

        if (actionButton != null) {
            i = R.id.alt_title_text;
            FontTextView titleText = ViewBindings.findChildViewById(rootView, i);

            if (titleText != null) {
                i = R.id.alt_subtitle_text;
                FontTextView subtitleText = ViewBindings.findChildViewById(rootView, i);

                if (subtitleText != null) {
                    // The root is cast only after all three views are found, so a root that is not
                    // a LinearLayout throws ClassCastException here.
                    return new PressButtonTextsAltBinding((LinearLayout) rootView, actionButton, titleText, subtitleText);
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
