/*
 * Wraps a layout holding a divider, a header title and a RecyclerView in a ConstraintLayout root.
 * inflate creates the tree, optionally attaches it and passes it to bind. bind looks up the three
 * children in order and returns a binding only if all of them exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import com.jalvazo.platform.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jalvazo.platform.ui.widget.typeface.FontTextView;

@SuppressWarnings("all")
public final class RecyclerLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View because only its presence is required, not any particular widget type.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull FontTextView titleText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.divider = divider;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; attaching, if asked for, happens
    // below.
    View root = inflater.inflate(R.layout.recycler_layout, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast at the end throws a ClassCastException after
   * all three children have been found.
   */
  @NonNull
  public static RecyclerLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_title;
      FontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The RecyclerView is looked up last, so a layout that lacks it only fails after the divider
      // and the title have been found.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is not checked by id; it is simply cast and stored.
      return new RecyclerLayoutBinding((ConstraintLayout) rootView, divider, titleText,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
