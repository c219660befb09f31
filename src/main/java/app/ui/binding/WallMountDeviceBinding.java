/*
 * Typed holder for the wall_mount_device layout: inflate builds the tree, and bind looks up the
 * button, guideline, device shape widget, frame and label by id, stopping at the first one that is
 * absent and throwing with that id's name. The root ConstraintLayout serves as both the root and
 * the content field, so they are one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.widgets.device_shape.DeviceShapeWidget;

import androidx.viewbinding.ViewBindings;

public final class WallMountDeviceBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final DeviceShapeWidget skyLayout;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView label;

    /**
     * Private; only bind calls it, after every lookup has succeeded.
     */
    private WallMountDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button, @NonNull Guideline guideline,
                                   @NonNull ConstraintLayout content, @NonNull DeviceShapeWidget skyLayout, @NonNull FrameLayout container,
                                   @NonNull TextView label) {
        this.rootView = rootView;
        this.button = button;
        this.guideline = guideline;
        this.content = content;
        this.skyLayout = skyLayout;
        this.container = container;
        this.label = label;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WallMountDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; attaching is explicit so bind always
        // receives the layout's own root.
        View root = inflater.inflate(R.layout.wall_mount_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WallMountDeviceBinding bind(@NonNull View rootView) {
        // id holds the lookup in progress. Example: button and guideline found, device_shape
        // absent, so the break leaves id at device_shape, the message names it and the frame and
        // label are never looked up.
        int id;
        missingId:
        {
            // The button field is filled from the continue_button id.
            id = com.jalvazo.platform.sky.R.id.continue_button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = com.jalvazo.platform.sky.R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            // No lookup is needed since content is the root itself; a root of another type fails
            // on this cast once button and guideline have been found.
            ConstraintLayout content = (ConstraintLayout) rootView;

            id = com.jalvazo.platform.sky.R.id.device_shape;
            // skyLayout is filled from the device_shape id, and container below from device_frame,
            // so field names and ids differ.
            DeviceShapeWidget skyLayout = ViewBindings.findChildViewById(rootView, id);
            if (skyLayout == null) {
                break missingId;
            }

            id = com.jalvazo.platform.sky.R.id.device_frame;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = com.jalvazo.platform.sky.R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The root is cast again and is the same object as content.
            return new WallMountDeviceBinding((ConstraintLayout) rootView, button, guideline, content, skyLayout, container, label);
        }
        // Reached only through a break; getResourceName gives the readable name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
