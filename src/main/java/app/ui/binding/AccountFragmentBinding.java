/*
 * Abstract data-binding holder for the profile screen, exposing an action button, three row
 * layouts and five labels as public final fields. A concrete subclass supplies setViewModel.
 * Callers get an instance from inflate, which inflates R.layout.fragment_profile through
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.ui.binding;

import com.jalvazo.platform.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.sky.ui.account.profile.AccountViewModel;

public abstract class AccountFragmentBinding extends ViewDataBinding {

    public final MaterialButton actionButton;

    public final RelativeLayout firstRow;

    public final TextView labelFive;

    public final TextView labelFour;

    public final TextView labelOne;

    public final TextView labelThree;

    public final TextView labelTwo;

    public final RelativeLayout secondRow;

    public final RelativeLayout thirdRow;

    /**
     * Takes views in the order button, three rows, five labels, which differs from the field
     * declaration order, so a subclass must pass them in this order. localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected AccountFragmentBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton actionButton,
                                     RelativeLayout firstRow, RelativeLayout secondRow,
                                     RelativeLayout thirdRow, TextView labelOne,
                                     TextView labelTwo, TextView labelThree,
                                     TextView labelFour, TextView labelFive) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    public static AccountFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The default component it returns is not used; null is passed on as the binding
        // component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    public static AccountFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast holds only if the binding created for fragment_profile is a subclass of this
        // type. Otherwise a ClassCastException is thrown here.
        return (AccountFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile, parent, attachToParent, bindingComponent);
    }

    /**
     * Nothing in this class assigns it. It is protected so that a subclass's setViewModel can
     * store it and its binding code can read it.
     */
    protected AccountViewModel viewModel;

    public abstract void setViewModel(AccountViewModel viewModel);
}
