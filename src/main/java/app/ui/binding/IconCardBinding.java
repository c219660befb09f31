/*
 * Holds the views of a data binding layout (an icon, a card, an image button, a guideline, a label
 * and a text view) together with a bindable DetailsActions model that subclasses push into those
 * views. The constructor passes the binding component, root and local field count straight to
 * ViewDataBinding and then stores each view. Both static inflate methods go through
 * inflateInternal and return its result cast to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.jalvazo.platform.R;

import details.DetailsActions;

/**
 * Abstract data binding for R.layout.fragment_install_legacy_app. inflate returns a concrete subclass, which
 * supplies setViewModel.
 */
public abstract class IconCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    
    @NonNull
    public final CardView card;
    
    @NonNull
    public final AppCompatImageButton button;
    
    @NonNull
    public final Guideline guideline;
    
    @NonNull
    public final TextView label;
    
    @NonNull
    public final MaterialTextView textContent;
    
    /**
     * Bindable and protected so subclasses can read it when rebinding; setViewModel is where it
     * gets assigned.
     */
    @Bindable
    protected DetailsActions viewModel;
    
    /**
     * _localFieldCount tells ViewDataBinding how many observable slots to reserve for this layout.
     */
    protected IconCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, CardView card, AppCompatImageButton button, Guideline guideline,
            TextView label, MaterialTextView textContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.card = card;
        this.button = button;
        this.guideline = guideline;
        this.label = label;
        this.textContent = textContent;
    }
    
    public abstract void setViewModel(@Nullable DetailsActions viewModel);
    
    /**
     * Delegates to the four-argument form with a null component.
     */
    @NonNull
    public static IconCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    
    @NonNull
    public static IconCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while R.layout.fragment_install_legacy_app is a data binding layout whose generated
        // class extends this one.
        return (IconCardBinding) inflateInternal(inflater, R.layout.fragment_install_legacy_app, root, attachToRoot, component);
    }
}
