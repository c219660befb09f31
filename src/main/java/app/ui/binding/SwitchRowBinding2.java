/*
 * View binding over a relative layout row with a title, a subtitle, an icon and a toggle switch.
 * It has only bind, which finds the four children in order and throws naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.jalvazo.platform.ui.widget.typeface.FontTextView;

public final class SwitchRowBinding2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final FontTextView subtitleText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final SwitchCompat toggleSwitch;

  private SwitchRowBinding2(@NonNull RelativeLayout rootView, @NonNull FontTextView titleText,
      @NonNull FontTextView subtitleText, @NonNull ImageView iconView,
      @NonNull SwitchCompat toggleSwitch) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
    this.toggleSwitch = toggleSwitch;
  }

  @NonNull
  public static SwitchRowBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id holds the current lookup so the exception after a break can name it; the order is
      // title, subtitle, icon, then switch.
      id = 2131362382;
      FontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362495;
      FontTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362522;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131363026;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      // All four children were found; the root must be a RelativeLayout, or this cast throws.
      return new SwitchRowBinding2((RelativeLayout) rootView, titleText, subtitleText, iconView,
          toggleSwitch);
    }
    // getResourceName converts the recorded id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
