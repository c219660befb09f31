/*
 * Abstract base for a data-bound form with name, email and password fields, each an edit text
 * paired with its text-input layout, plus a progress bar and a loading view model. Both inflate
 * overloads build the view tree with no parent and no attachment, so callers must add the root to
 * a container themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import account.password.LoadingViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputFormBinding extends ViewDataBinding {
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final ProgressBar progressBar;
    protected LoadingViewModel mViewModel;

    /**
     * Each edit text comes right before the layout that wraps it, in the order name, email,
     * password.
     */
    protected TextInputFormBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputEditText nameInput2, TextInputLayout nameLayout2, TextInputEditText emailInput2, TextInputLayout emailLayout2, TextInputEditText passwordInput2, TextInputLayout passwordLayout2, ProgressBar progressBar2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput2;
        this.nameLayout = nameLayout2;
        this.emailInput = emailInput2;
        this.emailLayout = emailLayout2;
        this.passwordInput = passwordInput2;
        this.passwordLayout = passwordLayout2;
        this.progressBar = progressBar2;
    }

    public static TextInputFormBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // This overload passes a null binding component.
        return inflate(inflater, null);
    }

    public static TextInputFormBinding inflate(LayoutInflater inflater, Object component) {
        // The parent is null and attach is false, so the root is returned detached from any
        // container.
        return (TextInputFormBinding) ViewDataBinding.inflateInternal(inflater, 2131558496, null, false, component);
    }

    public abstract void setViewModel(LoadingViewModel loadingViewModel);
}
