/*
 * Shows a seek bar dialog for the tap threshold. The Builder gathers the values and build hands
 * the builder itself to the private constructor, which reads them once. The range is the bar's
 * full span and the limit is the part the user may reach. Values beyond the limit snap back while
 * dragging, and the listener hears only the final value at drag end.
 */
package tapsensitivitydialog;

import android.content.Context;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import app.ui.binding.SeekBarBinding;
import com.jalvazo.platform.sky.R;
import kotlin.jvm.functions.Function1;

/**
 * Slider for the display's tap threshold within its range; the value stays inside the allowed
 * limits, and the listener hears the final value when a drag ends.
 */
public final class TapSensitivityDialog extends AlertDialog {

    private TapSensitivityDialog(Builder b) {
        super(b.context);
        SeekBarBinding binding = SeekBarBinding.inflate(getLayoutInflater());
        setTitle(R.string.tap_sensitivity_title);
        setCancelable(true);
        // OK only closes the dialog; the value was already reported at drag end.
        setButton(BUTTON_POSITIVE, b.context.getString(android.R.string.ok), (dialog, which) -> { });
        binding.slider.setMin(b.rangeMin);
        binding.slider.setMax(b.rangeMax);
        binding.slider.setProgress(b.threshold);
        // The label shows only when the limit is narrower than the range: range 0..100 with limit
        // 10..90 shows it, while equal bounds hide it.
        binding.label.setVisibility(b.limitMin > b.rangeMin || b.limitMax < b.rangeMax ? android.view.View.VISIBLE : android.view.View.GONE);
        binding.slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Example: range 0..100, limit 10..90, drag to 95 resets progress to 90.
                // setProgress calls back here once more with 90, which is in the limit and passes
                // unchanged.
                if (progress > b.limitMax) bar.setProgress(b.limitMax);
                else if (progress < b.limitMin) bar.setProgress(b.limitMin);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Reports the value after any snapping; with no listener set, drag end is ignored.
                if (b.listener != null) b.listener.invoke(bar.getProgress());
            }
        });
        setView(binding.getRoot());
    }

    public static final class Builder {
        private final Context context;
        private int threshold;
        private int rangeMin;
        /**
         * Range and limit both default to 0..100, so without setRange or setLimit the label stays
         * hidden.
         */
        private int rangeMax = 100;
        private int limitMin;
        private int limitMax = 100;
        private Function1<Integer, ?> listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setThreshold(int threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder setRange(int min, int max) {
            rangeMin = min;
            rangeMax = max;
            return this;
        }

        public Builder setLimit(int min, int max) {
            limitMin = min;
            limitMax = max;
            return this;
        }

        public Builder setListener(Function1<Integer, ?> listener) {
            this.listener = listener;
            return this;
        }

        public TapSensitivityDialog build() {
            return new TapSensitivityDialog(this);
        }
    }
}
