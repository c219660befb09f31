/*
 * Holds a ViewAnimator, two SwitchCompat toggles and the view model slot that setViewModel fills
 * in a subclass. Inflation goes through ViewDataBinding.inflateInternal, which creates the
 * concrete binding, and the result is cast to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvazo.platform.sky.ui.account.profile.email_subscriptions.PriveNixViewModel;

/**
 * Base data binding for the email subscriptions layout, bound to {@link PriveNixViewModel}.
 */
public abstract class PriveNixBinding extends ViewDataBinding {

  @NonNull
  public final ViewAnimator viewAnimator;
  @NonNull
  public final SwitchCompat primarySwitch;
  @NonNull
  public final SwitchCompat secondarySwitch;
  // view model entity
  @Nullable
  protected PriveNixViewModel viewModel;

  /**
   * index is the number of observable slots the subclass uses; PriveNixBindingImpl passes 3.
   */
  protected PriveNixBinding(@NonNull Object bindingComponent, @NonNull View rootView,
      int index, @NonNull ViewAnimator viewAnimator, @NonNull SwitchCompat primarySwitch,
      @NonNull SwitchCompat secondarySwitch) {
    super(bindingComponent, rootView, index);

    this.viewAnimator = viewAnimator;
    this.primarySwitch = primarySwitch;
    this.secondarySwitch = secondarySwitch;
  }

  @NonNull
  public static PriveNixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean addRecursively) {
    // The default component is read and its result discarded before delegating with a null
    // component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, addRecursively, null);
  }

  @NonNull
  public static PriveNixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean addRecursively, @Nullable Object bindingComponent) {
    // The cast expects inflateInternal to return a PriveNixBinding subclass for this layout id,
    // such as PriveNixBindingImpl.
    return (PriveNixBinding) ViewDataBinding.inflateInternal(inflater, 2131558552, parent, addRecursively, bindingComponent);
  }

  // abstract setters
  public abstract void setViewModel(
      @Nullable PriveNixViewModel viewModel);
}
