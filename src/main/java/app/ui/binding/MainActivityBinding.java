/*
 * Abstract data-binding class for a view with an image and two text views, driven by a
 * MainActivityViewModel. It offers only bind, for a view that is already inflated. The concrete
 * subclass chosen by the data binding library supplies setViewModel and the update logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvazo.platform.sky.ui.MainActivityViewModel;

public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  protected MainActivityViewModel mViewModel;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, AppCompatTextView titleText, AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable MainActivityViewModel viewModel);

  /**
   * Returns whatever the subclass stored in mViewModel, so the result is null before a model is
   * set.
   */
  @Nullable
  public MainActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the layout id to map to a subclass of MainActivityBinding.
    return (MainActivityBinding) ViewDataBinding.bind(component, view, 2131558619);
  }
}
