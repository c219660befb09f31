/*
 * Abstract data-binding holder for a layout with two check boxes, a seek bar, a container and a
 * label; it takes no model. Both inflate overloads end in inflateInternal with no parent and
 * attachment off, so the caller must place the returned root in a view tree itself.
 */
package app.ui.binding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class CheckBoxSeekBarBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label;

  @NonNull
  public final CheckBox secondCheckBox;

  /**
   * Fields are set once here and never change. A concrete subclass must pass its views in this
   * argument order.
   */
  protected CheckBoxSeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox firstCheckBox, SeekBar seekBar, LinearLayout container, TextView label,
      CheckBox secondCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCheckBox = firstCheckBox;
    this.seekBar = seekBar;
    this.container = container;
    this.label = label;
    this.secondCheckBox = secondCheckBox;
  }

  /**
   * Calls getDefaultComponent without using the result, then inflates with a null component.
   */
  @NonNull
  public static CheckBoxSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static CheckBoxSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CheckBoxSeekBarBinding)ViewDataBinding.inflateInternal(inflater, 2131558645, null, false, component);
  }
}
