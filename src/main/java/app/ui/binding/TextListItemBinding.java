package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A list row that is one checkable text view (the framework's single-choice row, id text1).
 */
public final class TextListItemBinding {

    public final TextView text1;

    private TextListItemBinding(TextView text1) {
        this.text1 = text1;
    }

    public TextView getRoot() {
        return text1;
    }

    public static TextListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        if (attachToParent) parent.addView(view);
        return new TextListItemBinding((TextView) view);
    }
}
