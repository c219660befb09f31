/*
 * Binds a RelativeLayout item with a nested SquareImageBinding and a title text. bind finds the
 * included view, hands it to SquareImageBinding.bind, and then finds the title by the framework
 * title id. The root is exposed both through getRoot and as the public rootLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jalvazo.platform.ui.widget.typeface.FontTextView;

public final class TitleItemBinding {
  @NonNull
  public final SquareImageBinding itemContent;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  private final RelativeLayout rootView;

  /** The root row, as the widget grid styles it. */
  @NonNull
  public final RelativeLayout rootLayout;

  private TitleItemBinding(@NonNull RelativeLayout rootView, @NonNull SquareImageBinding itemContent,
      @NonNull FontTextView titleText) {
    this.rootView = rootView;
    // Both fields hold the same root, so changes made through rootLayout show on the view that
    // getRoot returns.
    this.rootLayout = rootView;
    this.itemContent = itemContent;
    this.titleText = titleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the item root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(2131558615, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362464;
      // Kept as a plain View because its children are bound by SquareImageBinding rather than
      // here.
      View itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }
      // Runs before the title is looked up, so the nested binding is built before the title is
      // checked.
      SquareImageBinding binding_itemContent = SquareImageBinding.bind(itemContent);

      id = android.R.id.title;
      FontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new TitleItemBinding((RelativeLayout) rootView, binding_itemContent, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
