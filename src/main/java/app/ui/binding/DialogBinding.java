/*
 * Declares the data binding base for a dialog layout with two buttons, a message and a header,
 * plus a title string for the concrete subclass to bind. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the same layout resource, so callers choose only the
 * parent, whether to attach, and the binding component.
 */
package app.ui.binding;

import com.jalvazo.platform.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("all")
public abstract class DialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialTextView messageText;

  @NonNull
  public final TextView headerText;

  /**
   * Protected so the subclass that implements setTitle can store and bind the value.
   */
  protected String title;

  protected DialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton positiveButton, MaterialButton negativeButton,
      MaterialTextView messageText, TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.messageText = messageText;
    this.headerText = headerText;
  }

  /**
   * The annotation allows a null title.
   */
  public abstract void setTitle(@Nullable String title);

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component; apart from that, the arguments pass through unchanged.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is always R.layout.fragment_wifi_setup_step2_connect_to_device; only the parent, the attach flag and the component
    // vary.
    return inflateInternal(inflater, R.layout.fragment_wifi_setup_step2_connect_to_device, root, attachToRoot, component);
  }
}
