/*
 * Declares the RecyclerView reference and view model slot for a data-bound list layout, while a
 * subclass supplies setViewModel() and the binding logic. Both inflate() overloads end in
 * ViewDataBinding.inflateInternal(), which inflates the layout resource and returns its binding,
 * cast here to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LanguageListBinding extends ViewDataBinding {
  // views
  public final RecyclerView recyclerView;
  // variables
  protected com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region.RegionViewModel ViewModel;

  protected LanguageListBinding(Object bindingComponent, View root,
      int localFieldCount, RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }
  public com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region.RegionViewModel getViewModel() {
    return ViewModel;
  }
  public abstract void setViewModel(com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region.RegionViewModel ViewModel);
  public static LanguageListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }
  public static LanguageListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    // Throws ClassCastException if the binding created for this layout is not a
    // LanguageListBinding.
    return (LanguageListBinding) ViewDataBinding.inflateInternal(inflater, 2131558541, parent, attachToParent, bindingComponent);
  }
}
