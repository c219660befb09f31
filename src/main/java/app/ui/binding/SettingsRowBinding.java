/*
 * Binds a ConstraintLayout settings row made of a header line, a summary, three label-and-value
 * rows and two checked text views: thirteen required children in all. bind looks them up in a
 * fixed order under ascending ids and keeps the current id, so the first missing child is named in
 * a NullPointerException. It builds the binding only when all thirteen are found. inflate inflates
 * the layout unattached and routes it through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalvazo.platform.ui.widget.typeface.FontCheckedTextView;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

public final class SettingsRowBinding {
  @NonNull
  public final FontCheckedTextView firstCheckBox;

  @NonNull
  public final FontTextView firstLabel;

  @NonNull
  public final FontTextView firstValue;

  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final FontTextView headerText;

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FontCheckedTextView secondCheckBox;

  /**
   * secondLabel and secondValue are typed as plain TextView, unlike the other labels and values,
   * and bind's local variables must use the same types.
   */
  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final TextView secondValue;

  @NonNull
  public final FontTextView summaryText;

  @NonNull
  public final FontTextView thirdLabel;

  @NonNull
  public final FontTextView thirdValue;

  @NonNull
  public final LinearLayout thirdRow;

  /**
   * Several parameters share a type, so a swapped argument would still compile; bind passes the
   * views in this exact order, which is also its lookup order.
   */
  private SettingsRowBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FontTextView headerText, @NonNull FontTextView summaryText,
      @NonNull LinearLayout headerRow, @NonNull FontTextView firstLabel,
      @NonNull FontTextView firstValue, @NonNull LinearLayout secondRow,
      @NonNull FontCheckedTextView firstCheckBox, @NonNull LinearLayout thirdRow,
      @NonNull TextView secondLabel, @NonNull TextView secondValue,
      @NonNull FontTextView thirdLabel, @NonNull FontTextView thirdValue,
      @NonNull FontCheckedTextView secondCheckBox) {
    this.rootLayout = rootLayout;
    this.headerText = headerText;
    this.summaryText = summaryText;
    this.headerRow = headerRow;
    this.firstLabel = firstLabel;
    this.firstValue = firstValue;
    this.secondRow = secondRow;
    this.firstCheckBox = firstCheckBox;
    this.thirdRow = thirdRow;
    this.secondLabel = secondLabel;
    this.secondValue = secondValue;
    this.thirdLabel = thirdLabel;
    this.thirdValue = thirdValue;
    this.secondCheckBox = secondCheckBox;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SettingsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the row root rather than the parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(2131558522, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsRowBinding bind(@NonNull View rootView) {
    int id;
    // Example: if headerRow is missing, headerText and summaryText are found, id is left at
    // headerRow's id, and the error names that resource.
    missingId: {
      id = 2131362002;
      // findChildViewById is generic, so this assignment casts; a view of the wrong type under
      // this id throws ClassCastException before the null check is reached.
      FontTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131362451;
      FontTextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = 2131362773;
      LinearLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = 2131362875;
      FontTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131362876;
      FontTextView firstValue = ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = 2131362877;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = 2131362985;
      FontCheckedTextView firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = 2131362987;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = 2131362989;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131362990;
      TextView secondValue = ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      id = 2131363126;
      FontTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131363128;
      FontTextView thirdValue = ViewBindings.findChildViewById(rootView, id);
      if (thirdValue == null) {
        break missingId;
      }

      id = 2131363214;
      FontCheckedTextView secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SettingsRowBinding((ConstraintLayout) rootView, headerText, summaryText, headerRow,
          firstLabel, firstValue, secondRow, firstCheckBox, thirdRow, secondLabel, secondValue,
          thirdLabel, thirdValue, secondCheckBox);
    }
    // Resolves the id left by the failing lookup into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
