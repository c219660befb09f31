/*
 * View binding whose whole layout is a single image button, so there are no children to look up;
 * the one-argument inflate returns a detached button, and bind only checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

public final class ImageButtonBinding {
  @NonNull
  private final AppCompatImageButton rootView;

  private ImageButtonBinding(@NonNull AppCompatImageButton rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public AppCompatImageButton getRoot() {
    return rootView;
  }

  /** The root view, under the name the screens call. */
  @NonNull
  public AppCompatImageButton getRootView() {
      return getRoot();
  }

  @NonNull
  public static ImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller must add the returned button to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558816, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageButtonBinding bind(@NonNull View rootView) {
    // Checks explicitly so that a null root fails with a named message before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ImageButtonBinding((AppCompatImageButton) rootView);
  }
}
