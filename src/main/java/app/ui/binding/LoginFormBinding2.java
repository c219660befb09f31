/*
 * Binds an inflated ScrollView login form: a submit button, four text inputs each with its
 * TextInputLayout, a fields container, an error text, a description text and a ViewAnimator.
 * inflate creates the view from a layout id and passes it to bind. bind resolves the thirteen
 * children one after another and constructs the binding only when all of them are present. Callers
 * then use the public fields directly, and getRoot for the ScrollView itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class LoginFormBinding2 {
    /**
     * Kept private and exposed only through getRoot.
     */
    private final ScrollView rootView;
    public final MaterialTextView descriptionText;
    public final MaterialButton submitButton;
    public final TextInputEditText firstInput;
    public final TextInputLayout firstInputLayout;
    public final TextInputEditText secondInput;
    public final TextInputLayout secondInputLayout;
    public final LinearLayout fieldsContainer;
    public final TextInputEditText thirdInput;
    public final TextInputLayout thirdInputLayout;
    public final TextInputEditText fourthInput;
    public final TextInputLayout fourthInputLayout;
    public final TextView errorText;
    public final ViewAnimator animator;

    /**
     * Arguments come in a different order from the field declarations: the error TextView precedes
     * the description MaterialTextView, and bind passes them in this order.
     */
    private LoginFormBinding2(ScrollView scrollView, MaterialButton materialButton, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextInputEditText textInputEditText2, TextInputLayout textInputLayout2, LinearLayout linearLayout, TextInputEditText textInputEditText3, TextInputLayout textInputLayout3, TextInputEditText textInputEditText4, TextInputLayout textInputLayout4, TextView textView, MaterialTextView materialTextView, ViewAnimator viewAnimator) {
        this.rootView = scrollView;
        this.submitButton = materialButton;
        this.firstInput = textInputEditText;
        this.firstInputLayout = textInputLayout;
        this.secondInput = textInputEditText2;
        this.secondInputLayout = textInputLayout2;
        this.fieldsContainer = linearLayout;
        this.thirdInput = textInputEditText3;
        this.thirdInputLayout = textInputLayout3;
        this.fourthInput = textInputEditText4;
        this.fourthInputLayout = textInputLayout4;
        this.errorText = textView;
        this.descriptionText = materialTextView;
        this.animator = viewAnimator;
    }

    public static LoginFormBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToParent false still applies viewGroup's layout params; z then
        // decides whether the view is added, and a null viewGroup with z true throws at addView.
        View inflate = layoutInflater.inflate(2131558600, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LoginFormBinding2 bind(View view) {
        // Each lookup first stores its id in i; a null result skips every deeper block and reaches
        // the throw, so the message names the first missing view in this order.
        int i = 2131362145;
        MaterialButton materialButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362145);
        if (materialButton != null) {
            i = 2131362227;
            // Each input and its layout are looked up by separate ids, so a missing inner edit
            // text is reported even when its layout exists.
            TextInputEditText textInputEditText = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362227);
            if (textInputEditText != null) {
                i = 2131362228;
                TextInputLayout textInputLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362228);
                if (textInputLayout != null) {
                    i = 2131362329;
                    TextInputEditText textInputEditText2 = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362329);
                    if (textInputEditText2 != null) {
                        i = 2131362330;
                        TextInputLayout textInputLayout2 = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362330);
                        if (textInputLayout2 != null) {
                            i = 2131362601;
                            // The fields container is required like every other child; this
                            // binding has no optional views.
                            LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362601);
                            if (linearLayout != null) {
                                i = 2131362727;
                                TextInputEditText textInputEditText3 = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362727);
                                if (textInputEditText3 != null) {
                                    i = 2131362728;
                                    TextInputLayout textInputLayout3 = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362728);
                                    if (textInputLayout3 != null) {
                                        i = 2131362802;
                                        TextInputEditText textInputEditText4 = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362802);
                                        if (textInputEditText4 != null) {
                                            i = 2131362803;
                                            TextInputLayout textInputLayout4 = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362803);
                                            if (textInputLayout4 != null) {
                                                i = 2131362918;
                                                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362918);
                                                if (textView != null) {
                                                    i = 2131363061;
                                                    MaterialTextView materialTextView = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363061);
                                                    if (materialTextView != null) {
                                                        i = 2131363197;
                                                        ViewAnimator viewAnimator = (ViewAnimator) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363197);
                                                        if (viewAnimator != null) {
                                                            // The root is cast to ScrollView only now, after all
                                                            // thirteen lookups, so a root of another type throws
                                                            // ClassCastException here rather than the
                                                            // NullPointerException below.
                                                            return new LoginFormBinding2((ScrollView) view, materialButton, textInputEditText, textInputLayout, textInputEditText2, textInputLayout2, linearLayout, textInputEditText3, textInputLayout3, textInputEditText4, textInputLayout4, textView, materialTextView, viewAnimator);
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
        }
        // Example: if only the ViewAnimator is missing, i was last set just before that lookup, so
        // the exception names its resource; getResourceName throws its own
        // Resources.NotFoundException if the resources do not know the id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Returns the same ScrollView that was passed to bind.
     */
    public ScrollView getRoot() {
        return rootView;
    }
}
