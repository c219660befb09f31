/*
 * Declares the views of a data-bound layout and the view model slot that a subclass fills through
 * setViewModel. The views are a root LinearLayout with a content ConstraintLayout, an avatar, a
 * progress bar, confirm and cancel buttons and two texts. Both inflate overloads hand inflation to
 * ViewDataBinding.inflateInternal, which creates the concrete binding, and the result is cast to
 * this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.sky.ui.setup.recognition.manual.ManualShapeConfigurationViewModel;

/**
 * Base data binding for a layout bound to {@link ManualShapeConfigurationViewModel}.
 */
public abstract class ManualRecognitionBinding2 extends ViewDataBinding {

  @NonNull
  public final ImageFilterView avatar;
  @NonNull
  public final MaterialButton cancelButton;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final MaterialButton confirmButton;
  @NonNull
  public final TextView messageText;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final TextView titleText;
  // view model entity
  @Nullable
  protected ManualShapeConfigurationViewModel viewModel;

  /**
   * index is passed to ViewDataBinding as the number of observable slots the subclass registers;
   * the views arrive already located, so this constructor only stores them.
   */
  protected ManualRecognitionBinding2(@NonNull Object bindingComponent, @NonNull View rootView,
      int index, @NonNull LinearLayout rootLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageFilterView avatar, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton confirmButton, @NonNull MaterialButton cancelButton,
      @NonNull TextView titleText, @NonNull TextView messageText) {
    super(bindingComponent, rootView, index);

    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.avatar = avatar;
    this.progressBar = progressBar;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @NonNull
  public static ManualRecognitionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean addRecursively) {
    // The default component is fetched and its result discarded; the four-argument overload then
    // runs with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, addRecursively, null);
  }

  @NonNull
  public static ManualRecognitionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean addRecursively, @Nullable Object bindingComponent) {
    // inflateInternal returns a ViewDataBinding for this layout id and the cast narrows it;
    // addRecursively is forwarded as the attach-to-parent flag.
    return (ManualRecognitionBinding2) ViewDataBinding.inflateInternal(inflater, 2131558606, parent, addRecursively, bindingComponent);
  }

  // abstract setters
  public abstract void setViewModel(
      @Nullable ManualShapeConfigurationViewModel viewModel);
}
