/*
 * Wraps a layout whose root is a single FontTextView, so rootView and textView always refer to one
 * object. inflate builds that root detached, adds it to attachedTo only on request, which then
 * needs a non-null attachedTo, and hands it to bind.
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
public final class TextValueBinding {

  @NonNull
  private final FontTextView rootView;

  @NonNull
  public final FontTextView textView;

  private TextValueBinding(@NonNull FontTextView rootView, @NonNull FontTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public FontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup attachedTo, boolean attachedToParent) {
    View root = inflater.inflate(2131558781, attachedTo, false);
    if (attachedToParent) {
      attachedTo.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextValueBinding bind(@NonNull View rootView) {
    // The explicit check rejects null with the message rootView; casting null would pass silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FontTextView throws ClassCastException here.
    FontTextView textView = (FontTextView) rootView;
    return new TextValueBinding((FontTextView) rootView, textView);
  }
}
