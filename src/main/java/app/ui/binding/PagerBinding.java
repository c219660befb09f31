/*
 * Inflates or binds the pager layout: a FrameLayout root holding previous and next
 * SquareImageButtons and a DurationViewPager. inflate builds the view without attaching it, adds
 * it to the parent only when asked, and hands it to bind. bind looks up button_previous,
 * button_next and duration_pager in that order. The first id that is missing stops the lookup and
 * is named in the NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvazo.platform.R;
import com.jalvazo.platform.ui.widget.DurationViewPager;
import com.jalvazo.platform.ui.widget.SquareImageButton;

import androidx.viewbinding.ViewBindings;

public final class PagerBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SquareImageButton previousButton;

    @NonNull
    public final SquareImageButton nextButton;

    @NonNull
    public final DurationViewPager viewPager;

    private PagerBinding(@NonNull FrameLayout rootView,
            @NonNull SquareImageButton previousButton, @NonNull SquareImageButton nextButton,
            @NonNull DurationViewPager viewPager) {
        this.rootView = rootView;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.viewPager = viewPager;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params but is not attached by the inflater. With
        // attachToParent true, parent must be non-null because addView is then called on it.
        View root = inflater.inflate(R.layout.pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the message names the first missing view. For
        // example, if button_previous is found and button_next is not, the message names
        // button_next and duration_pager is not searched.
        int id;
        missingId: {
            id = R.id.button_previous;
            SquareImageButton previousButton = (SquareImageButton) ViewBindings.findChildViewById(rootView, id);
            if (previousButton == null) {
                break missingId;
            }

            id = R.id.button_next;
            SquareImageButton nextButton = (SquareImageButton) ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.duration_pager;
            DurationViewPager viewPager = (DurationViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast only after all three children are found. A root that is not a
            // FrameLayout then throws ClassCastException instead of the missing-view exception.
            return new PagerBinding((FrameLayout) rootView, previousButton, nextButton, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
