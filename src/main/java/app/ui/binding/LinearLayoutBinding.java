/*
 * Wraps the LinearLayout root of R.layout.ui_linear_layout without looking up any child views. The
 * inflate overloads inflate that layout and hand it to bind.
 */
package app.ui.binding;

import com.jalvazo.platform.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class LinearLayoutBinding {
    private final LinearLayout rootView;

    private LinearLayoutBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static LinearLayoutBinding bind(View rootView) {
        // A null root gives a NullPointerException naming the argument. A non-null root that is
        // not a LinearLayout fails the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            return new LinearLayoutBinding((LinearLayout)rootView);
        }
    }

    public static LinearLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static LinearLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that layout params come from parent, then adds the view by
        // hand. attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.ui_linear_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
