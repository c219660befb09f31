/*
 * Holds typed references to the views of layout_list_row, including a nested binding for the
 * switch controls it contains. inflate builds the row detached from the parent, adds it only on
 * request, and passes it to bind. bind resolves ten children by id in a fixed order. The controls
 * view is handed to SwitchRowBinding2.bind, so the row exposes it as a binding rather than a bare
 * view. Any missing child stops the search and raises a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;
import com.jalvazo.platform.R;
import com.jalvazo.platform.ui.widget.PressFeedbackButton;

import androidx.viewbinding.ViewBindings;

public final class ListRowBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final PressFeedbackButton actionButton;

    /**
     * A binding object, not a view, built from the view found under the controls id.
     */
    @NonNull
    public final SwitchRowBinding2 controls;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final RelativeLayout badgeContainer;

    @NonNull
    public final MaterialTextView subtitleText;

    private ListRowBinding(
            @NonNull LinearLayout rootView,
            @NonNull PressFeedbackButton actionButton,
            @NonNull TextView label,
            @NonNull ImageView icon,
            @NonNull ProgressBar progressBar,
            @NonNull MaterialTextView titleText,
            @NonNull RelativeLayout badgeContainer,
            @NonNull MaterialTextView subtitleText,
            @NonNull SwitchRowBinding2 controls,
            @NonNull LinearLayout leftPanel,
            @NonNull LinearLayout rightPanel) {
        this.root = rootView;
        this.actionButton = actionButton;
        this.label = label;
        this.icon = icon;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.badgeContainer = badgeContainer;
        this.subtitleText = subtitleText;
        this.controls = controls;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // Inflation uses parent only for layout params. addView below is the only place the row
        // joins the parent, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_list_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListRowBinding bind(@NonNull View rootView) {
        // Set before each lookup, so the failure path names exactly the view that was not found.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the shared
        // error path.
        missingId:
        {
            id = R.id.action_button;
            PressFeedbackButton actionButton = (PressFeedbackButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.progress_loading;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Title and subtitle are cast to MaterialTextView, so the layout must declare that
            // class or a subclass under these ids.
            id = R.id.txt_title;
            MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.badge_container;
            RelativeLayout badgeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (badgeContainer == null) {
                break missingId;
            }

            id = R.id.txt_subtitle;
            MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.controls;
            // Found as a plain View because it is not used directly; it is wrapped as a whole on
            // the next lines.
            View controls = ViewBindings.findChildViewById(rootView, id);
            if (controls == null) {
                break missingId;
            }
            // Built as soon as the controls view is confirmed, before the two panel lookups run.
            // If this nested bind throws, the panels are never checked.
            SwitchRowBinding2 binding_controls = SwitchRowBinding2.bind(controls);

            id = R.id.leftPanel;
            LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = R.id.rightPanel;
            LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            // The arguments follow the private constructor's parameter order, not the field
            // declaration order, so a reordering in one must be matched in the other.
            return new ListRowBinding((LinearLayout) rootView, actionButton, label, icon,
                    progressBar, titleText, badgeContainer, subtitleText, binding_controls,
                    leftPanel, rightPanel);
        }
        // For example, if rightPanel is absent, all nine earlier lookups succeed and the message
        // names rightPanel's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
