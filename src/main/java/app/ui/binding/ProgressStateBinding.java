/*
 * Binds an inflated ViewAnimator whose children include a title, a progress indicator with a
 * percent text, a details block of label, value and unit texts, a larger value-and-unit block and
 * a footer text. bind casts the root first, then resolves twelve children by id in a fixed order,
 * and builds the binding only if every one is found. The root ViewAnimator is stored twice, as the
 * private root and as the public animator field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

public final class ProgressStateBinding {
    /**
     * This is the same object as animator, because bind passes the cast root for both.
     */
    private final ViewAnimator rootAnimator;
    public final TextView titleText;
    public final RelativeLayout progressContainer;
    public final LinearProgressIndicator progressIndicator;
    public final TextView percentText;
    public final RelativeLayout detailsContainer;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView unitText;
    public final FontTextView bigValueText;
    public final RelativeLayout bigContainer;
    public final FontTextView bigUnitText;
    public final TextView footerText;
    /**
     * Public alias of the root ViewAnimator; reading it and calling getRoot give the same
     * instance.
     */
    public final ViewAnimator animator;

    /**
     * viewAnimator and viewAnimator2 take the same argument from bind; the remaining twelve map to
     * the public fields in bind's lookup order.
     */
    private ProgressStateBinding(ViewAnimator viewAnimator, ViewAnimator viewAnimator2, TextView textView, RelativeLayout relativeLayout, LinearProgressIndicator linearProgressIndicator, TextView textView2, RelativeLayout relativeLayout2, TextView textView3, TextView textView4, TextView textView5, FontTextView fontTextView, RelativeLayout relativeLayout3, FontTextView fontTextView2, TextView textView6) {
        this.rootAnimator = viewAnimator;
        this.animator = viewAnimator2;
        this.titleText = textView;
        this.progressContainer = relativeLayout;
        this.progressIndicator = linearProgressIndicator;
        this.percentText = textView2;
        this.detailsContainer = relativeLayout2;
        this.labelText = textView3;
        this.valueText = textView4;
        this.unitText = textView5;
        this.bigValueText = fontTextView;
        this.bigContainer = relativeLayout3;
        this.bigUnitText = fontTextView2;
        this.footerText = textView6;
    }

    public static ProgressStateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated unattached to take viewGroup's layout params; with z true it is
        // added afterwards, and a null viewGroup then throws.
        View inflate = layoutInflater.inflate(2131558548, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ProgressStateBinding bind(View view) {
        // Casting before any lookup means a root that is not a ViewAnimator fails at once with
        // ClassCastException, before any child is searched.
        ViewAnimator viewAnimator = (ViewAnimator) view;
        // i tracks the id being searched, so the exception below names the first child that is
        // missing.
        int i = 2131362050;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362050);
        if (textView != null) {
            i = 2131362053;
            RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362053);
            if (relativeLayout != null) {
                i = 2131362840;
                // The indicator is a Material LinearProgressIndicator; neither it nor the percent
                // text is given a value here, only located.
                LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362840);
                if (linearProgressIndicator != null) {
                    i = 2131362878;
                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362878);
                    if (textView2 != null) {
                        i = 2131362879;
                        RelativeLayout relativeLayout2 = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362879);
                        if (relativeLayout2 != null) {
                            i = 2131363074;
                            TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363074);
                            if (textView3 != null) {
                                i = 2131363076;
                                TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363076);
                                if (textView4 != null) {
                                    i = 2131363127;
                                    TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363127);
                                    if (textView5 != null) {
                                        i = 2131363128;
                                        // This child must be a FontTextView; a plain TextView with
                                        // this id fails the cast with ClassCastException rather
                                        // than reaching the missing-view exception.
                                        FontTextView fontTextView = (FontTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363128);
                                        if (fontTextView != null) {
                                            i = 2131363129;
                                            RelativeLayout relativeLayout3 = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363129);
                                            if (relativeLayout3 != null) {
                                                i = 2131363130;
                                                FontTextView fontTextView2 = (FontTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363130);
                                                if (fontTextView2 != null) {
                                                    i = 2131363179;
                                                    TextView textView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363179);
                                                    if (textView6 != null) {
                                                        return new ProgressStateBinding(viewAnimator, viewAnimator, textView, relativeLayout, linearProgressIndicator, textView2, relativeLayout2, textView3, textView4, textView5, fontTextView, relativeLayout3, fontTextView2, textView6);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with the title text present but no progress container, i holds the second id
        // and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Returns the same instance as animator.
     */
    public ViewAnimator getRoot() {
        return rootAnimator;
    }
}
