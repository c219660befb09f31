/*
 * Holds the views of the fragment_news_and_updates layout for data binding. A subclass constructor
 * passes in the two buttons, guideline, image, progress bar and both text views, which become
 * non-null public fields. The view model is stored through the abstract setViewModel. Both inflate
 * overloads go through ViewDataBinding.inflateInternal, which returns the concrete binding for
 * that layout, typed as this base class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.ui.account.login.signup.NewsAndUpdatesViewModel;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

public abstract class NewsAndUpdatesBindingBase extends ViewDataBinding {
    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final FontTextView titleText;

    /**
     * NewsAndUpdatesBinding writes this field in setViewModel. It reads the field in
     * executeBindings and in click handling, and treats null there as no action.
     */
    protected NewsAndUpdatesViewModel mViewModel;

    protected NewsAndUpdatesBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton primaryButton, MaterialButton secondaryButton, Guideline guideline,
            ImageView image, ProgressBar progressBar, TextView messageText,
            FontTextView titleText) {
        // NewsAndUpdatesBinding passes a count of 1 here, for its observed loading LiveData.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.guideline = guideline;
        this.image = image;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    /**
     * The implementation records the model, marks it dirty and requests a rebind, so the views
     * update on the next binding pass and not at once.
     */
    public abstract void setViewModel(@Nullable NewsAndUpdatesViewModel viewModel);

    @NonNull
    public static NewsAndUpdatesBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Only this overload calls DataBindingUtil.getDefaultComponent() before delegating. Calling the four-argument form
        // directly skips that call.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    @NonNull
    public static NewsAndUpdatesBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Any binding type for this layout that does not extend this class makes the cast throw
        // ClassCastException.
        return (NewsAndUpdatesBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_news_and_updates, parent, attachToParent, component);
    }
}
