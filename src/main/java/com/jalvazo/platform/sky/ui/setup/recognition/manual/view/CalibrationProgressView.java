/*
 * A FrameLayout that shows calibration progress as a ProgressBar and a formatted text label.
 * setCurrentProgress and setMaxProgress each update the bar and then rebuild the label from the
 * two stored counts. The label is hidden while the current count is 0.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.manual.view;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class CalibrationProgressView extends FrameLayout {
    /**
     * Both counts start at 0 until their setters are called, so the label shows 0 as the maximum
     * until setMaxProgress runs.
     */
    private int currentProgress;
    private int maxProgress;
    private TextView progressText;
    private ProgressBar progressBar;

    public CalibrationProgressView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Formats the label with the current and max counts, for example 3 and 10. It uses INVISIBLE
     * (4) rather than GONE when the count is 0, so the label keeps its layout space. Any
     * visibility set through setProgressTextVisibility is overwritten here on the next progress or
     * max change.
     */
    private final void updateProgressText() {
        int i = this.currentProgress;
        this.progressText.setText(getContext().getString(2132017848, Integer.valueOf(i), Integer.valueOf(this.maxProgress)));
        this.progressText.setVisibility(i == 0 ? 4 : 0);
    }

    public CalibrationProgressView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        View inflate = View.inflate(context, 2131558471, null);
        TextView textView = (TextView) inflate.findViewById(2131363169);
        Intrinsics.checkNotNullExpressionValue(textView, "view.findViewById(R.id.tvProgressText)");
        this.progressText = (TextView) textView;
        View findViewById = inflate.findViewById(2131362808);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.pbCalibration)");
        this.progressBar = (ProgressBar) findViewById;
        addView(inflate);
    }

    public CalibrationProgressView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public final int getCurrentProgress() {
        return this.currentProgress;
    }

    public final TextView getProgressText() {
        return this.progressText;
    }

    /**
     * ProgressBar clamps progress to its max, so when raising both values, call setMaxProgress
     * first. The animated setProgress overload exists only from API 24, which is why older devices
     * take the plain call.
     */
    public final void setCurrentProgress(int i) {
        this.currentProgress = i;
        if (Build.VERSION.SDK_INT >= 24) {
            this.progressBar.setProgress(i, true);
        } else {
            this.progressBar.setProgress(i);
        }
        updateProgressText();
    }

    public final void setMaxProgress(int i) {
        this.maxProgress = i;
        this.progressBar.setMax(i);
        updateProgressText();
    }

    /**
     * Uses INVISIBLE instead of GONE when hiding, so the surrounding layout does not shift.
     */
    public final void setProgressTextVisibility(boolean z) {
        this.progressText.setVisibility(z ? 0 : 4);
    }
}
