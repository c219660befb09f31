/*
 * Abstract data-binding holder for a report form. It holds a ViewAnimator, a button, a RadioGroup
 * with four MaterialRadioButtons, an included toolbar layout kept as its own ToolbarFrameBinding,
 * and the ClockFaceReportViewModel a subclass binds. inflate always passes no parent and no
 * attachment, so the caller adds the returned root to its view tree.
 */
package app.ui.binding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.privivio.report.ClockFaceReportViewModel;

public abstract class ClockFaceReportBinding extends ViewDataBinding {
  @NonNull
  public final ViewAnimator animator;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialRadioButton radioButton1;

  @NonNull
  public final MaterialRadioButton radioButton2;

  @NonNull
  public final MaterialRadioButton radioButton3;

  @NonNull
  public final MaterialRadioButton radioButton4;

  /**
   * The included layout has its own binding object rather than plain view fields, so its views are
   * reached through includedBinding.
   */
  @NonNull
  public final ToolbarFrameBinding includedBinding;

  protected ClockFaceReportViewModel viewModel;

  protected ClockFaceReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewAnimator animator, MaterialButton button, RadioGroup radioGroup,
      MaterialRadioButton radioButton1, MaterialRadioButton radioButton2,
      MaterialRadioButton radioButton3, MaterialRadioButton radioButton4,
      ToolbarFrameBinding includedBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animator = animator;
    this.button = button;
    this.radioGroup = radioGroup;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.includedBinding = includedBinding;
  }

  /**
   * Calls getDefaultComponent, discards the result and inflates with a null component.
   */
  @NonNull
  public static ClockFaceReportBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static ClockFaceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ClockFaceReportBinding)ViewDataBinding.inflateInternal(inflater, 2131558441, null, false, component);
  }

  /**
   * Abstract: storing the model and scheduling the rebind are left to a concrete subclass.
   */
  public abstract void setViewModel(@Nullable ClockFaceReportViewModel viewModel);
}
