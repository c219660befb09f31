/*
 * Holds typed references to a summary text and a title text inside a LinearLayout root, found by
 * the platform IDs android.R.id.summary and android.R.id.title. bind throws a NullPointerException
 * naming the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TwoLineItemBinding {

    private final LinearLayout rootView;

    public final TextView summaryText;

    public final TextView titleText;

    private TwoLineItemBinding(LinearLayout rootView,
            TextView summaryText,
            TextView titleText) {
        this.rootView = rootView;
        this.summaryText = summaryText;
        this.titleText = titleText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TwoLineItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Adding the view after an unattached inflate gives it the parent's layout params. A null
        // parent with attachToParent true fails in addView.
        View root = inflater.inflate(2131558823, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TwoLineItemBinding bind(View rootView) {
        int id;
        missingId: {
            // Because these are framework IDs, getResourceName in the error path returns a name in
            // the android package.
            id = android.R.id.summary;
            TextView summaryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = android.R.id.title;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new TwoLineItemBinding((LinearLayout) rootView, summaryText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
