/*
 * Abstract data-binding holder for a ViewAnimator root with two included layouts, loginView and
 * logoutView, each kept as its own nested binding. DeviceFlowBinding2 fills these from its
 * bindings array and drives both nested bindings from its own passes.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;

public abstract class ViewAnimatorBinding extends ViewDataBinding {
  @NonNull
  public final ImageDraweeBinding loginView;

  @NonNull
  public final ViewAnimator animator;

  @NonNull
  public final DeviceFlowBinding logoutView;

  protected ViewAnimatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewAnimator animator, ImageDraweeBinding loginView, DeviceFlowBinding logoutView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animator = animator;
    this.loginView = loginView;
    this.logoutView = logoutView;
  }
}
