/*
 * Wraps the inflated device layout and exposes its child views as typed fields, following the view
 * binding pattern. inflate builds the view tree, optionally attaches it and hands it to bind. bind
 * looks up every required child by id and returns a binding only if all of them are found. A
 * missing child aborts bind with a NullPointerException naming the resource, so the layout and
 * this class must stay in step. The root is kept privately and reached through getRoot, and
 * container refers to the same object.
 */
package app.ui.binding;

import com.jalvazo.platform.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.sky.widgets.device_shape.DeviceShapeWidget;

@SuppressWarnings("all")
public final class DeviceLayoutBinding {
  /**
   * The root view, also exposed publicly as container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Holds the view found under R.id.device_shape, typed as DeviceShapeWidget.
   */
  @NonNull
  public final DeviceShapeWidget skyLayout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private DeviceLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideStart,
      @NonNull Guideline guideTop, @NonNull Guideline guideEnd,
      @NonNull ConstraintLayout container, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton, @NonNull DeviceShapeWidget skyLayout,
      @NonNull FrameLayout frame, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.guideEnd = guideEnd;
    this.container = container;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.skyLayout = skyLayout;
    this.frame = frame;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, while
    // the parent still supplies the layout params.
    View root = inflater.inflate(R.layout.device_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast for container throws a ClassCastException.
   */
  @NonNull
  public static DeviceLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one jumps to the error below.
    int id;
    // id always holds the id currently being looked up, so after a break it names the view that
    // was missing.
    missingId: {
      id = R.id.guide_start;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.guide_top;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.guide_end;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      // No lookup is needed here: container is the root itself, so it can never trigger the
      // missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.device_shape;
      DeviceShapeWidget skyLayout = ViewBindings.findChildViewById(rootView, id);
      if (skyLayout == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new DeviceLayoutBinding((ConstraintLayout) rootView, guideStart, guideTop, guideEnd,
          container, primaryButton, secondaryButton, skyLayout, frame, titleText, subtitleText);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
