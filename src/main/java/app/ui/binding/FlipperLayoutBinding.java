/*
 * View binding for a frame layout that holds a view flipper and two included sub-layouts, each
 * wrapped in its own child binding. inflate creates the view tree detached and then attaches it if
 * asked. bind looks up the three required children in order and builds the nested bindings as it
 * goes, or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class FlipperLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PressButtonTextsBinding iconLayout;

  @NonNull
  public final FlipperItemBinding contentLayout;

  @NonNull
  public final ViewFlipper flipper;

  private FlipperLayoutBinding(@NonNull FrameLayout rootView, @NonNull PressButtonTextsBinding iconLayout,
      @NonNull FlipperItemBinding contentLayout, @NonNull ViewFlipper flipper) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
    this.contentLayout = contentLayout;
    this.flipper = flipper;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /** The root view, under the name the screens call. */
  @NonNull
  public FrameLayout getRootView() {
      return getRoot();
  }

  @NonNull
  public static FlipperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind always receives the layout's own root; passing attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(2131558574, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipperLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was missing.
      id = 2131362542;
      View iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }
      // The included layout gets its own binding, built from the view just found.
      PressButtonTextsBinding binding_iconLayout = PressButtonTextsBinding.bind(iconLayout);

      id = 2131362543;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      FlipperItemBinding binding_contentLayout = FlipperItemBinding.bind(contentLayout);

      id = 2131363198;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      return new FlipperLayoutBinding((FrameLayout) rootView, binding_iconLayout,
          binding_contentLayout, flipper);
    }
    // Reached only through a break; getResourceName turns the recorded id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
