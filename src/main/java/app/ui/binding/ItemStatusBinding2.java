/*
 * Finds a title text, progress bar, container and toggle switch inside an inflated
 * ConstraintLayout item and keeps typed references to them. inflate creates the view and hands it
 * to bind. bind looks up each required child by id in turn and fails on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemStatusBinding2 {
    private final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final RelativeLayout container;
    public final SwitchCompat toggle;

    private ItemStatusBinding2(ConstraintLayout constraintLayout, TextView textView, ProgressBar progressBar, RelativeLayout relativeLayout, SwitchCompat switchCompat) {
        this.rootLayout = constraintLayout;
        this.titleText = textView;
        this.progressBar = progressBar;
        this.container = relativeLayout;
        this.toggle = switchCompat;
    }

    public static ItemStatusBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToParent false still gives the view viewGroup's layout params; with
        // z true, a null viewGroup throws at addView.
        View inflate = layoutInflater.inflate(2131558601, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemStatusBinding2 bind(View view) {
        // i always holds the id being looked up, so when a lookup returns null, control falls out
        // of the nested ifs to the throw with that id still in i.
        int i = 2131362681;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362681);
        if (textView != null) {
            i = 2131362833;
            ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362833);
            if (progressBar != null) {
                i = 2131362889;
                RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362889);
                if (relativeLayout != null) {
                    i = 2131362899;
                    SwitchCompat switchCompat = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362899);
                    if (switchCompat != null) {
                        // A root that is not a ConstraintLayout fails here with
                        // ClassCastException, and only after all four lookups succeed.
                        return new ItemStatusBinding2((ConstraintLayout) view, textView, progressBar, relativeLayout, switchCompat);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
