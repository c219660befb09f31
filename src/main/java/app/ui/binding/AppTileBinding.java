/*
 * Holds typed references to the views of the app_tile layout, so callers reach them through fields
 * instead of repeated id lookups. inflate creates the view tree detached, adds it to the parent
 * only when asked, and hands it to bind. bind looks up each required child by id and fails with a
 * NullPointerException naming the first id it cannot find. The root LinearLayout also serves as
 * contentLayout, so both fields point at the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvazo.platform.R;
import com.jalvazo.platform.ui.widget.OverlayPixelatedDraweeView;
import com.jalvazo.platform.ui.widget.SquareFrameLayout;
import com.jalvazo.platform.ui.widget.StyledDeviceAppStateButton;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

import androidx.viewbinding.ViewBindings;

public final class AppTileBinding {
    /**
     * Root of the inflated tree, exposed only through getRoot.
     */
    private final LinearLayout root;

    /**
     * Same instance as root, since bind casts the root view itself rather than searching for a
     * child.
     */
    public final LinearLayout contentLayout;

    public final FontTextView textLikes;

    public final FrameLayout frame;

    public final OverlayPixelatedDraweeView previewImage;

    public final SquareFrameLayout squareFrame;

    public final StyledDeviceAppStateButton mbInstallAppButton;

    public final FontTextView subtitleText;

    public final FontTextView titleText;

    private AppTileBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
            @NonNull OverlayPixelatedDraweeView previewImage, @NonNull FontTextView titleText,
            @NonNull FontTextView subtitleText, @NonNull LinearLayout contentLayout,
            @NonNull SquareFrameLayout squareFrame, @NonNull StyledDeviceAppStateButton mbInstallAppButton,
            @NonNull FontTextView textLikes) {
        this.root = rootView;
        this.frame = frame;
        this.previewImage = previewImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.squareFrame = squareFrame;
        this.mbInstallAppButton = mbInstallAppButton;
        this.textLikes = textLikes;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AppTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while not attaching lets the inflater build layout params suited to that
        // parent. The view is added afterwards only when asked, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.app_tile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppTileBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. Each break leaves it set to the id that failed,
        // and the error path after the block turns it into a resource name.
        int id;
        // Each missing view breaks out of this block to the shared failure path; only reaching the
        // end with every view found returns a binding.
        missingId:
        {
            id = R.id.app_frame;
            // The lookup searches the root's descendants. A view of another type under this id
            // fails with a ClassCastException, not with the missing-view error.
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.app_image_icon;
            OverlayPixelatedDraweeView previewImage = (OverlayPixelatedDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            id = R.id.app_text_title;
            FontTextView titleText = (FontTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.app_text_title_body;
            FontTextView subtitleText = (FontTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is not looked up by id, so no null check is needed; the cast fails if the
            // layout's root is not a LinearLayout.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.draweeViewLayout;
            SquareFrameLayout squareFrame = (SquareFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (squareFrame == null) {
                break missingId;
            }

            id = R.id.state_button;
            StyledDeviceAppStateButton mbInstallAppButton = (StyledDeviceAppStateButton) ViewBindings.findChildViewById(rootView, id);
            if (mbInstallAppButton == null) {
                break missingId;
            }

            id = R.id.textView;
            FontTextView textLikes = (FontTextView) ViewBindings.findChildViewById(rootView, id);
            if (textLikes == null) {
                break missingId;
            }

            return new AppTileBinding((LinearLayout) rootView, frame, previewImage,
                    titleText, subtitleText, contentLayout, squareFrame, mbInstallAppButton, textLikes);
        }
        // For example, if app_text_title is absent, id still holds that id here and the message
        // ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
