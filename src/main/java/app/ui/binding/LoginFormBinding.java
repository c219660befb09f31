/*
 * Wraps a ScrollView-rooted form with name and email inputs and their layouts, an avatar, a row of
 * save, cancel and delete buttons, an error text and a ViewAnimator. inflate builds the tree and
 * bind fetches the eleven required children by id in a fixed order. The first child that is
 * missing ends bind with a NullPointerException naming its resource. The root is exposed both
 * through getRoot and as the scrollView field, and both refer to the same object.
 */
package app.ui.binding;

import com.jalvazo.platform.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings("all")
public final class LoginFormBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ViewAnimator animator;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton deleteButton;

  /**
   * Holds the view found under R.id.name_input, which reaches the constructor through the
   * parameter emailInputEditText.
   */
  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout buttonRow;

  /**
   * Holds the view found under R.id.email_input, which reaches the constructor through the
   * parameter passwordInputEditText.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Arguments are matched by position, not by name: the sixth argument goes to nameInput and the
   * tenth to emailInput.
   */
  private LoginFormBinding(@NonNull ScrollView rootView, @NonNull ViewAnimator animator,
      @NonNull MaterialButton saveButton, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton deleteButton, @NonNull TextInputEditText emailInputEditText,
      @NonNull TextInputLayout nameLayout, @NonNull ImageView avatar,
      @NonNull LinearLayout buttonRow, @NonNull TextInputEditText passwordInputEditText,
      @NonNull TextInputLayout emailLayout, @NonNull TextView errorText,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.animator = animator;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.nameInput = emailInputEditText;
    this.nameLayout = nameLayout;
    this.avatar = avatar;
    this.buttonRow = buttonRow;
    this.emailInput = passwordInputEditText;
    this.emailLayout = emailLayout;
    this.errorText = errorText;
    this.scrollView = scrollView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the form's own root, so bind receives the ScrollView whether or not it
    // is attached next.
    View root = inflater.inflate(R.layout.login_form, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ScrollView; the casts further down fail with a ClassCastException
   * otherwise.
   */
  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.animator;
      ViewAnimator animator = ViewBindings.findChildViewById(rootView, id);
      if (animator == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // The view found here is stored in nameInput.
      id = R.id.name_input;
      TextInputEditText emailInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailInputEditText == null) {
        break missingId;
      }

      id = R.id.name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.button_row;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      // The view found here is stored in emailInput.
      id = R.id.email_input;
      TextInputEditText passwordInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputEditText == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // No lookup is needed, because the scroll view is the root itself and so is never reported
      // missing.
      ScrollView scrollView = (ScrollView) rootView;

      // The same root object is passed twice, once as rootView and once as scrollView.
      return new LoginFormBinding((ScrollView) rootView, animator, saveButton, cancelButton,
          deleteButton, emailInputEditText, nameLayout, avatar, buttonRow, passwordInputEditText, emailLayout,
          errorText, scrollView);
    }
    // Reports only the first missing id; children later in the order are never checked once one is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
