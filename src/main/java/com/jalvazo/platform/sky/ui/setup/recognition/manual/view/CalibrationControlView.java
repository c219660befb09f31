/*
 * A FrameLayout that inflates a calibration-controls layout and adds it as a child. It keeps
 * references to the start-over and undo buttons found in that layout. Callers get the buttons
 * through the getters and attach their own behavior, because this view sets no listeners.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.manual.view;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public final class CalibrationControlView extends FrameLayout {
  private Button startOverButton;
  private Button undoButton;

  public CalibrationControlView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0, 4, null);
  }

  public CalibrationControlView(Context context, AttributeSet attributeSet, int i) {
    super(context, attributeSet, i);
    Intrinsics.checkNotNullParameter(context, "context");
    // The layout is inflated with no parent and then attached through addView, so it ends up as a
    // child of this FrameLayout.
    View inflate = View.inflate(context, 2131558470, null);
    View findViewById = inflate.findViewById(2131362075);
    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.bStartOver)");
    this.startOverButton = (Button) findViewById;
    View findViewById2 = inflate.findViewById(2131362076);
    Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.bUndo)");
    this.undoButton = (Button) findViewById2;
    addView(inflate);
  }

  public CalibrationControlView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
    // Bit 2 of the mask replaces attributeSet with null, and bit 4 replaces the style with 0. The
    // two-argument constructor passes 4, so 4 & 2 is 0 and the given attributeSet is kept, while 4
    // & 4 is 4 and the style becomes 0.
    this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
  }

  public final Button getStartOverButton() {
    return this.startOverButton;
  }

  public final Button getUndoButton() {
    return this.undoButton;
  }
}
