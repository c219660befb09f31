/*
 * Binds a LinearLayout whose one required child is a DynamicGridView2, either by inflating the
 * layout or by wrapping a view that already exists. The one-argument inflate returns a detached
 * view for the caller to place. bind throws if the grid is absent.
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

public final class GridContainerBinding {
  @NonNull
  public final DynamicGridView2 gridView;

  @NonNull
  private final LinearLayout rootView;

  private GridContainerBinding(@NonNull LinearLayout rootView, @NonNull DynamicGridView2 gridView) {
    this.rootView = rootView;
    this.gridView = gridView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no parent and gets no layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root that bind expects.
    View root = inflater.inflate(2131558804, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridContainerBinding bind(@NonNull View rootView) {
    int id = 2131362465;
    DynamicGridView2 gridView = ViewBindings.findChildViewById(rootView, id);
    // A missing grid is reported by its resource name, so the message shows which id the layout
    // lacks.
    if (gridView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new GridContainerBinding((LinearLayout) rootView, gridView);
  }
}
