/*
 * Abstract data-binding base for a form screen inside a swipe-to-refresh layout. It holds the save
 * and cancel buttons, the form container, a divider, the content frame and the view model
 * variable. The static inflate methods pass the layout id to inflateInternal, which builds the
 * concrete binding; setViewModel is left to that subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.sky.ui.account.profile.manage_account.email.ChangeEmailViewModel;

public abstract class ChangeEmailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Holds the last model passed to setViewModel; the subclass reads it at bind time, and it may be
   * null.
   */
  protected ChangeEmailViewModel mViewModel;

  protected ChangeEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton saveButton, MaterialButton cancelButton, LinearLayout formLayout, View divider,
      FrameLayout contentFrame, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.formLayout = formLayout;
    this.divider = divider;
    this.contentFrame = contentFrame;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable ChangeEmailViewModel viewModel);

  @NonNull
  public static ChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null component to the four-argument overload.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource and returns the binding typed to this class; the component may
    // be null.
    return ViewDataBinding.<ChangeEmailBinding>inflateInternal(inflater, 2131558532, root, attachToRoot, component);
  }
}
