/*
 * Abstract data-binding base for a progress screen with an action button, a guideline, an image, a
 * progress bar, a title and a status text, tied to an ActivateAccountViewModel. Concrete
 * subclasses such as ProgressBarBinding map the views, store the model in mViewModel and drive the
 * updates. The static inflate methods return whichever subclass the data binding library maps to
 * the layout.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.account.signup.ActivateAccountViewModel;

import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

public abstract class BaseProgressBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Assigned by the subclass's setViewModel and read when bindings run; it is null until a model
   * is set.
   */
  protected ActivateAccountViewModel mViewModel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FontTextView statusText;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; ProgressBarBinding
   * passes 1 for its state LiveData.
   */
  protected BaseProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, Guideline guideline, ImageView imageView,
      ProgressBar progressBar, TextView titleText, FontTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.guideline = guideline;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.statusText = statusText;
  }

  public abstract void setViewModel(@Nullable ActivateAccountViewModel viewModel);

  @NonNull
  public static BaseProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static BaseProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type, so the layout id must map to a subclass of
    // BaseProgressBinding or a ClassCastException follows.
    return (BaseProgressBinding) ViewDataBinding.inflateInternal(inflater, 2131558521, root,
        attachToRoot, component);
  }
}
