/*
 * Declares view references for a layout with a WebView, a linear progress indicator, two buttons
 * and an included layout exposed as a nested TextPairBinding, plus the view model field its
 * subclass binds. Both inflate() overloads go through ViewDataBinding.inflateInternal() with the
 * same layout resource and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class SyviMexBinding extends ViewDataBinding {
  // views
  public final ConstraintLayout container;
  /**
   * A binding for an included layout rather than a single view, so that layout's own views are
   * reached through it.
   */
  public final TextPairBinding includedBar;
  public final LinearProgressIndicator progressIndicator;
  public final MaterialButton primaryButton;
  public final WebView webView;
  public final MaterialButton secondaryButton;
  // variables
  protected com.jalvazo.platform.sky.ui.shape_catalog.SyviMexViewModel ViewModel;

  protected SyviMexBinding(Object bindingComponent, View root,
      int localFieldCount, ConstraintLayout container, MaterialButton primaryButton,
      MaterialButton secondaryButton, TextPairBinding includedBar,
      LinearProgressIndicator progressIndicator, WebView webView) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.includedBar = includedBar;
    this.progressIndicator = progressIndicator;
    this.webView = webView;
  }
  public abstract void setViewModel(com.jalvazo.platform.sky.ui.shape_catalog.SyviMexViewModel ViewModel);
  public static SyviMexBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }
  public static SyviMexBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    // Unlike the view bindings in this package, attaching is left to the inflater through
    // attachToParent.
    return (SyviMexBinding) ViewDataBinding.inflateInternal(inflater, 2131558597, parent, attachToParent, bindingComponent);
  }
}
