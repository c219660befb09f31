/*
 * View-binding holder for a LinearLayout root that holds a frame and an included toolbar layout.
 * inflate builds the view tree, optionally attaches it, and hands the root to bind. bind finds
 * both children by id and wraps the included one with ToolbarFrameBinding.bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class LinearIncludeBinding {
  @NonNull
  public final FrameLayout frame;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ToolbarFrameBinding includedBinding;

  private LinearIncludeBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout frame,
      @NonNull ToolbarFrameBinding includedBinding) {
    this.rootLayout = rootLayout;
    this.frame = frame;
    this.includedBinding = includedBinding;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LinearIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachment off, and the parent is used only for layout
   * parameters. When attachToParent is true the root is then added by hand, which requires a
   * non-null parent.
   */
  @NonNull
  public static LinearIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558440, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131361991;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131363139;
      // The included layout is found as a plain View, and its inner views are then resolved by
      // ToolbarFrameBinding.bind.
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      ToolbarFrameBinding binding_included_binding = ToolbarFrameBinding.bind(includedBinding);

      // The cast assumes the root is a LinearLayout; any other type throws a ClassCastException.
      return new LinearIncludeBinding((LinearLayout) rootView, frame, binding_included_binding);
    }
    // id holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
