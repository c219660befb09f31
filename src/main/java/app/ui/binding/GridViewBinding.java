/*
 * Wraps a LinearLayout around a single required DynamicGridView2, looked up under a different id
 * than in GridContainerBinding. Inflating goes through bind, which throws when the grid is missing
 * and otherwise casts the root to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jalvazo.platform.ui.widget.DynamicGridView2;

public final class GridViewBinding {
  @NonNull
  public final DynamicGridView2 gridView;

  @NonNull
  private final LinearLayout rootView;

  private GridViewBinding(@NonNull LinearLayout rootView, @NonNull DynamicGridView2 gridView) {
    this.rootView = rootView;
    this.gridView = gridView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root; with attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(2131558803, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridViewBinding bind(@NonNull View rootView) {
    int id = 2131362426;
    DynamicGridView2 gridView = ViewBindings.findChildViewById(rootView, id);
    if (gridView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root of any other type throws ClassCastException on this cast.
    return new GridViewBinding((LinearLayout) rootView, gridView);
  }
}
