/*
 * Wraps a layout whose root is itself a FontTextView. bind checks the view for null, casts it and
 * stores the same object as both rootView and textView; inflate creates the root detached and may
 * add it to the parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvazo.platform.ui.widget.typeface.FontTextView;

/**
 * View binding for a layout that consists of a single {@link com.jalvazo.platform.ui.widget.typeface.FontTextView}.
 */
public final class TextLabelBinding {

  @NonNull
  private final FontTextView rootView;

  @NonNull
  public final FontTextView textView;

  private TextLabelBinding(@NonNull FontTextView rootView, @NonNull FontTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public FontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup attachedTo, boolean attachedToParent) {
    View root = inflater.inflate(2131558780, attachedTo, false);
    if (attachedToParent) {
      attachedTo.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextLabelBinding bind(@NonNull View rootView) {
    // Without this check a null view would be stored, since casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    FontTextView textView = (FontTextView) rootView;
    return new TextLabelBinding((FontTextView) rootView, textView);
  }
}
