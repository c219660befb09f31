/*
 * Abstract data-binding base for a camera preview layout. It holds a title view, a frame and a
 * CameraX PreviewView, plus the ScanViewModel that a subclass binds. The inflate overloads hand
 * the layout id to ViewDataBinding.inflateInternal and cast the result to this type.
 */
package app.ui.binding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

import com.google.android.material.textview.MaterialTextView;

import scan.ScanViewModel;

public abstract class CameraPreviewBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final PreviewView previewView;

  protected ScanViewModel viewModel;

  protected CameraPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView titleView, FrameLayout frame, PreviewView previewView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.frame = frame;
    this.previewView = previewView;
  }

  /**
   * Calls getDefaultComponent without using its result, then passes a null component to the
   * four-argument form.
   */
  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast holds only if the binding created for the inflated layout extends this class;
    // otherwise a ClassCastException is thrown.
    return (CameraPreviewBinding)ViewDataBinding.inflateInternal(inflater, 2131558592, parent, attachToParent, component);
  }

  public abstract void setViewModel(@Nullable ScanViewModel viewModel);
}
