/*
 * Gives typed access to the views of layout_status_panel: an icon button, two linear panels, two
 * progress bars and six status labels inside a FrameLayout root. inflate creates the tree
 * detached, attaches it only when asked, and passes it to bind. bind takes the root itself as
 * contentFrame, then resolves the other eleven views by id in a fixed order. It breaks out at the
 * first missing one to a NullPointerException that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.widgets.IconButton;

import androidx.viewbinding.ViewBindings;

public final class StatusPanelBinding {
    private final FrameLayout root;

    /**
     * Same instance as root, because bind casts the root view here instead of finding a child.
     */
    public final FrameLayout contentFrame;

    /**
     * Found under the edit_button id.
     */
    public final IconButton iconButton;

    /**
     * Found under the content_layout id, while rightPanel comes from info_layout, so the field
     * names do not match the layout ids.
     */
    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    public final ProgressBar primaryProgress;

    public final ProgressBar secondaryProgress;

    /**
     * The six labels are separate required views. Each has its own id and its own null check, so
     * the layout must contain all six.
     */
    public final TextView statusLabel1;

    public final TextView statusLabel2;

    public final TextView statusLabel3;

    public final TextView statusLabel4;

    public final TextView statusLabel5;

    public final TextView statusLabel6;

    private StatusPanelBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame,
            @NonNull IconButton iconButton, @NonNull LinearLayout leftPanel,
            @NonNull LinearLayout rightPanel, @NonNull ProgressBar primaryProgress,
            @NonNull ProgressBar secondaryProgress, @NonNull TextView statusLabel1,
            @NonNull TextView statusLabel2, @NonNull TextView statusLabel3,
            @NonNull TextView statusLabel4, @NonNull TextView statusLabel5,
            @NonNull TextView statusLabel6) {
        this.root = rootView;
        this.contentFrame = contentFrame;
        this.iconButton = iconButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.primaryProgress = primaryProgress;
        this.secondaryProgress = secondaryProgress;
        this.statusLabel1 = statusLabel1;
        this.statusLabel2 = statusLabel2;
        this.statusLabel3 = statusLabel3;
        this.statusLabel4 = statusLabel4;
        this.statusLabel5 = statusLabel5;
        this.statusLabel6 = statusLabel6;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static StatusPanelBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params during inflation. addView below attaches the panel,
        // so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_status_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatusPanelBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. Because the root is taken without a lookup, the
        // first value assigned is edit_button.
        int id;
        missingId:
        {
            // No lookup means no null check. The cast requires a FrameLayout root and does not
            // touch id.
            FrameLayout contentFrame = (FrameLayout) rootView;

            id = R.id.edit_button;
            IconButton iconButton = (IconButton) ViewBindings.findChildViewById(rootView, id);
            if (iconButton == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = R.id.info_layout;
            LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = R.id.primaryProgress;
            ProgressBar primaryProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (primaryProgress == null) {
                break missingId;
            }

            id = R.id.secondaryProgress;
            ProgressBar secondaryProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (secondaryProgress == null) {
                break missingId;
            }

            id = R.id.statusLabel1;
            TextView statusLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusLabel1 == null) {
                break missingId;
            }

            id = R.id.statusLabel2;
            TextView statusLabel2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusLabel2 == null) {
                break missingId;
            }

            id = R.id.statusLabel3;
            TextView statusLabel3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusLabel3 == null) {
                break missingId;
            }

            id = R.id.statusLabel4;
            TextView statusLabel4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusLabel4 == null) {
                break missingId;
            }

            id = R.id.statusLabel5;
            TextView statusLabel5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusLabel5 == null) {
                break missingId;
            }

            id = R.id.statusLabel6;
            TextView statusLabel6 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusLabel6 == null) {
                break missingId;
            }

            return new StatusPanelBinding((FrameLayout) rootView, contentFrame, iconButton,
                    leftPanel, rightPanel, primaryProgress, secondaryProgress, statusLabel1,
                    statusLabel2, statusLabel3, statusLabel4, statusLabel5, statusLabel6);
        }
        // For example, if only statusLabel4 is missing, the first eight lookups pass, id holds
        // statusLabel4 at the break, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
