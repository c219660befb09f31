/*
 * Abstract data-binding base for a screen with a view animator, title and subtitle texts, an
 * action button and a footer text. It also holds two bound variables, a title string and a view
 * model. Its static inflate methods resolve a layout resource and return the concrete binding
 * through inflateInternal; the variable setters are left abstract.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvazo.platform.sky.ui.account.profile.linked_accounts.LinkedAccountsViewModel;

public abstract class LinkedAccountsBinding extends ViewDataBinding {
  @NonNull
  public final ViewAnimator animator;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView footerText;

  /**
   * Holds the last value passed to setTitle; it may be null.
   */
  protected String title;

  /**
   * Holds the last model passed to setViewModel; it may be null.
   */
  protected LinkedAccountsViewModel viewModel;

  protected LinkedAccountsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewAnimator animator, TextView titleText, TextView subtitleText, Button actionButton,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animator = animator;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.footerText = footerText;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setViewModel(@Nullable LinkedAccountsViewModel viewModel);

  @NonNull
  public static LinkedAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static LinkedAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is attached to root only when attachToRoot is true; the returned binding is typed
    // to this class.
    return ViewDataBinding.<LinkedAccountsBinding>inflateInternal(inflater, 2131558533, root, attachToRoot, component);
  }
}
