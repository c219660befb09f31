/*
 * Binds the device_card layout: bind finds five required children of a ConstraintLayout root and
 * hands them to the private constructor, and both inflate overloads end in bind. A missing child
 * stops binding with a NullPointerException naming that child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.jalvazo.platform.R;
import com.jalvazo.platform.ui.widget.OverlayPixelatedDraweeView;
import com.jalvazo.platform.ui.widget.StyledDeviceAppStateButton;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

/** A built-in app card of the device: icon, title, description, install button and type badge. */
public final class DeviceCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final OverlayPixelatedDraweeView icon;
    public final MaterialTextView textTitle;
    public final FontTextView tvDescription;
    public final StyledDeviceAppStateButton bInstallApp;
    public final FrameLayout flAppType;

    private DeviceCardBinding(@NonNull ConstraintLayout rootView, @NonNull OverlayPixelatedDraweeView icon, @NonNull MaterialTextView textTitle, @NonNull FontTextView tvDescription, @NonNull StyledDeviceAppStateButton bInstallApp, @NonNull FrameLayout flAppType) {
        this.rootView = rootView;
        this.icon = icon;
        this.textTitle = textTitle;
        this.tvDescription = tvDescription;
        this.bInstallApp = bInstallApp;
        this.flAppType = flAppType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent;
        // when attachToParent is true the root is added afterwards, so parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.device_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceCardBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the first missing view in the
        // order icon, text_title, tv_description, b_install_app, fl_app_type.
        int id;
        // Each break leaves the block early and falls through to the error, so only a complete set
        // of views reaches the return inside.
        missingId:
        {
            id = R.id.icon;
            // findChildViewById searches the root's descendants and returns null when none has the
            // id.
            OverlayPixelatedDraweeView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.text_title;
            MaterialTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.tv_description;
            FontTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.b_install_app;
            StyledDeviceAppStateButton bInstallApp = ViewBindings.findChildViewById(rootView, id);
            if (bInstallApp == null) {
                break missingId;
            }
            id = R.id.fl_app_type;
            FrameLayout flAppType = ViewBindings.findChildViewById(rootView, id);
            if (flAppType == null) {
                break missingId;
            }
            // The cast requires the root to be a ConstraintLayout; any other type throws
            // ClassCastException.
            return new DeviceCardBinding((ConstraintLayout) rootView, icon, textTitle, tvDescription, bInstallApp, flAppType);
        }
        // getResourceName turns the id into its full resource name for the message; if only
        // tv_description is missing, that is the name reported, not an earlier view's.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
