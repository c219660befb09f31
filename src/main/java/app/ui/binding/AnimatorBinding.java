/*
 * Abstract data-binding base that exposes a single ViewAnimator from the inflated layout;
 * subclasses pass it in from their mapped view array and supply the bind logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AnimatorBinding extends ViewDataBinding {
  @NonNull
  public final ViewAnimator animator;

  protected AnimatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewAnimator animator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animator = animator;
  }
}
