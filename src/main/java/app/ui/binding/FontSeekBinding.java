/*
 * Holds typed references to a title text, a value text and a seek bar inside one inflated
 * ConstraintLayout. The inflate methods build the layout and pass its root to bind. bind looks up
 * each child by ID and throws if any is absent, so a returned instance always has all three views
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalvazo.platform.ui.widget.typeface.FontTextView;

public final class FontSeekBinding {

    private final ConstraintLayout rootView;

    public final FontTextView titleText;

    public final FontTextView valueText;

    public final SeekBar seekBar;

    private FontSeekBinding(ConstraintLayout rootView,
            FontTextView titleText,
            FontTextView valueText, SeekBar seekBar) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.seekBar = seekBar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FontSeekBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FontSeekBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then calling addView lets the parent supply layout params, and
        // the child is added only on request. A null parent with attachToParent true fails in
        // addView.
        View root = inflater.inflate(2131558647, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FontSeekBinding bind(View rootView) {
        int id;
        // id is assigned before each lookup, so when a lookup returns null and breaks out of the
        // block, the exception names the view that was missing. For example, a missing seek bar
        // reports the resource name of the third ID.
        missingId: {
            id = 2131362360;
            FontTextView titleText = (FontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362595;
            FontTextView valueText = (FontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = 2131363059;
            SeekBar seekBar = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            return new FontSeekBinding((ConstraintLayout) rootView, titleText, valueText, seekBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
