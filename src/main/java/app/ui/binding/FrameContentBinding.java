/*
 * Wraps a FrameLayout root whose one required child is bound in turn as a nested
 * ContactSupportContentBinding and exposed as content. Both inflate and bind end in bind, which
 * fails fast if that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * View binding for a layout whose root is a {@link FrameLayout} with one included layout.
 */
public final class FrameContentBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContactSupportContentBinding content;

  private FrameContentBinding(@NonNull FrameLayout rootView, @NonNull ContactSupportContentBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup attachedTo, boolean attachedToParent) {
    View root = inflater.inflate(2131558476, attachedTo, false);
    if (attachedToParent) {
      attachedTo.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameContentBinding bind(@NonNull View rootView) {
    View view;
    int id;
    id = 2131362238;
    // findChildViewById searches below the root; a null result throws a NullPointerException
    // naming the missing resource, so a layout without this child cannot be bound.
    view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ContactSupportContentBinding androidBindContent;
    {
      // The child view becomes the root of a nested ContactSupportContentBinding, exposed as content.
      androidBindContent = ContactSupportContentBinding.bind(view);
    }
    // The cast throws ClassCastException if the view given to bind is not a FrameLayout.
    return new FrameContentBinding((FrameLayout) rootView, androidBindContent);
  }
}
