/*
 * Shows an alert dialog with two optional checkboxes, a seek bar and a label, all driven by one
 * mutable BrightnessDialogArgs. The Builder fills that args object, and build hands it to the
 * constructor. The constructor inflates the view binding, copies args into the widgets in
 * bindValues and only then attaches listeners in setUpListeners. After that, each checkbox change
 * and each finished seek-bar drag writes into the same args object and calls notifyListener.
 * notifyListener passes brightness, screen-on and auto-brightness to the optional three-argument
 * callback.
 */
package app.brightness;

import app.ui.binding.CheckBoxSeekBarBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

public final class BrightnessDialog extends AlertDialog {
    /**
     * Not copied: widget listeners write the user's changes straight into this object, and
     * notifyListener reads them back from it.
     */
    private final BrightnessDialogArgs args;
    private final CheckBoxSeekBarBinding binding;
    /**
     * Fixed at construction: true when limitMax is below brightnessMax, so max 100 with limit 80
     * gives true and shows the label.
     */
    private final boolean limitApplies;

    /**
     * build passes the Builder's own args object, so two dialogs built from one Builder share and
     * change the same args.
     */
    public static final class Builder {
        private final BrightnessDialogArgs args;
        private final Context context;

        public Builder(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
            // Mask 1023 has all ten low bits set, so every value passed here is replaced by its
            // default: both controls hidden, range and limits 0..100, brightness 0, auto off,
            // screen on, no listener.
            this.args = new BrightnessDialogArgs(false, false, 0, 0, 0, 0, 0, false, false, (Function3) null, 1023, (DefaultConstructorMarker) null);
        }

        public final BrightnessDialog build() {
            return new BrightnessDialog(this.context, this.args);
        }

        public final Builder setAutoBrightness(boolean autoBrightness) {
            this.args.setAutoBrightness(autoBrightness);
            return this;
        }

        public final Builder setBrightness(int brightness) {
            this.args.setBrightness(brightness);
            return this;
        }

        /**
         * Limits only bound the seek bar's progress inside onProgressChanged; the bar's own range
         * comes from setBrightnessRange.
         */
        public final Builder setLimits(int limitMin, int limitMax) {
            this.args.setLimitMax(limitMax);
            this.args.setLimitMin(limitMin);
            return this;
        }

        public final Builder setBrightnessRange(int brightnessMin, int brightnessMax) {
            this.args.setBrightnessMax(brightnessMax);
            this.args.setBrightnessMin(brightnessMin);
            return this;
        }

        public final Builder setHasAutoBrightnessControl(boolean hasAutoBrightnessControl) {
            this.args.setHasAutoBrightnessControl(hasAutoBrightnessControl);
            return this;
        }

        public final Builder setHasScreenOnControl(boolean hasScreenOnControl) {
            this.args.setHasScreenOnControl(hasScreenOnControl);
            return this;
        }

        public final Builder setScreenOn(boolean screenOn) {
            this.args.setScreenOn(screenOn);
            return this;
        }

        public final Builder setBrightnessChangedListener(Function3 brightnessChangedListener) {
            // Throws on null; the listener is later invoked with brightness, screen-on and
            // auto-brightness, in that order.
            Intrinsics.checkNotNullParameter(brightnessChangedListener, "listener");
            this.args.setBrightnessChangedListener(brightnessChangedListener);
            return this;
        }
    }

    public BrightnessDialog(Context context, BrightnessDialogArgs brightnessDialogArgs) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(brightnessDialogArgs, "args");
        this.args = brightnessDialogArgs;
        CheckBoxSeekBarBinding inflatedBinding = CheckBoxSeekBarBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(layoutInflater)");
        this.binding = inflatedBinding;
        this.limitApplies = brightnessDialogArgs.getLimitMax() < brightnessDialogArgs.getBrightnessMax();
        setCancelable(true);
        setTitle(2132017203);
        setIcon(2131231021);
        // -1 is DialogInterface.BUTTON_POSITIVE; its handler does nothing, and AlertDialog
        // dismisses itself after a button click.
        setButton(-1, context.getString(2132017513), BrightnessDialog::onPositiveClick);
        // bindValues runs before setUpListeners, so its initial setChecked and setProgress calls
        // reach no listener and send no notification.
        bindValues();
        setUpListeners();
        setView(inflatedBinding.getRoot());
    }

    private static void onPositiveClick(DialogInterface dialogInterface, int which) {
    }

    private final void setUpListeners() {
        this.binding.secondCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                BrightnessDialog.this.args.setScreenOn(isChecked);
                BrightnessDialog.this.notifyListener();
            }
        });
        this.binding.firstCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                BrightnessDialog.this.args.setAutoBrightness(isChecked);
                // While auto brightness is checked the seek bar is disabled, so no manual
                // brightness can be dragged in.
                BrightnessDialog.this.binding.seekBar.setEnabled(!isChecked);
                BrightnessDialog.this.notifyListener();
            }
        });
        this.binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Keeps the progress within the configured limits.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: with limits 10..80, a drag to 90 resets progress to 80 and a drag to 5
                // resets it to 10; with the default 0..100 limits nothing is reset.
                if (progress >= BrightnessDialog.this.args.getLimitMax() && seekBar != null) {
                    seekBar.setProgress(BrightnessDialog.this.args.getLimitMax());
                }
                if (progress <= BrightnessDialog.this.args.getLimitMin() && seekBar != null) {
                    seekBar.setProgress(BrightnessDialog.this.args.getLimitMin());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Brightness is stored and reported only when a drag ends, not at each progress
                // step; a null bar stores 0.
                BrightnessDialog.this.args.setBrightness(seekBar != null ? seekBar.getProgress() : 0);
                BrightnessDialog.this.notifyListener();
            }
        });
    }

    private final void bindValues() {
        View view = this.binding.secondCheckBox;
        int labelVisibility = 8;
        // 0 is View.VISIBLE and 8 is View.GONE; a hidden checkbox still receives its checked
        // state.
        view.setVisibility(this.args.hasScreenOnControl() ? 0 : 8);
        this.binding.secondCheckBox.setChecked(this.args.isScreenOn());
        this.binding.firstCheckBox.setVisibility(this.args.hasAutoBrightnessControl() ? 0 : 8);
        this.binding.firstCheckBox.setChecked(this.args.isAutoBrightness());
        // Max and min are set before progress, so a brightness above 100 (the bar's default max)
        // is not cut when brightnessMax is larger.
        this.binding.seekBar.setMax(this.args.getBrightnessMax());
        // SeekBar.setMin exists only from API 26; on older versions the bar's minimum stays 0 and
        // brightnessMin goes unused.
        if (Build.VERSION.SDK_INT >= 26) {
            this.binding.seekBar.setMin(this.args.getBrightnessMin());
        }
        this.binding.seekBar.setProgress(this.args.getBrightness());
        this.binding.seekBar.setEnabled(!this.args.isAutoBrightness());
        if (this.limitApplies) {
            labelVisibility = 0;
        }
        this.binding.label.setVisibility(labelVisibility);
    }

    /**
     * Does nothing when no listener is set; the args it sends already hold the change that
     * triggered the call.
     */
    private final void notifyListener() {
        Function3 brightnessChangedListener = this.args.getBrightnessChangedListener();
        if (brightnessChangedListener != null) {
            brightnessChangedListener.invoke(this.args.getBrightness(), this.args.isScreenOn(), this.args.isAutoBrightness());
        }
    }
}
