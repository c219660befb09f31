/*
 * Inflates or binds the switch_row layout: a LinearLayout root with an ImageView and a
 * SwitchCompat. bind looks up notification_filter_image and then notification_filter_switch, and
 * stores them as icon and switchControl. The first id that is missing is named in the
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.jalvazo.platform.R;

import androidx.viewbinding.ViewBindings;

public final class SwitchRowBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final SwitchCompat switchControl;

    private SwitchRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull SwitchCompat switchControl) {
        this.rootView = rootView;
        this.icon = icon;
        this.switchControl = switchControl;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params and is attached only when requested. If
        // attachToParent is true, parent cannot be null.
        View root = inflater.inflate(R.layout.switch_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwitchRowBinding bind(@NonNull View rootView) {
        // id holds the last id searched. If the image is found and the switch is not, the message
        // names notification_filter_switch.
        int id;
        missingId: {
            id = R.id.notification_filter_image;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.notification_filter_switch;
            SwitchCompat switchControl = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (switchControl == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both children are found. A root of
            // another type throws ClassCastException here.
            return new SwitchRowBinding((LinearLayout) rootView, icon, switchControl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
