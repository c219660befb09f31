/*
 * Presents a cancellable alert dialog with a seek bar for picking a volume, configured from a
 * VolumeDialogArgs that the nested Builder fills. The slider spans the volume range, starts at the
 * given volume, and is clamped to the lower and upper limits while it moves. A label is shown only
 * when the upper limit sits below the range maximum, and the volume listener hears the final value
 * once a drag ends.
 */
package volumedialog;

import app.ui.binding.SeekBarBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

public final class VolumeDialog extends AlertDialog {
   private final SeekBarBinding binding;
   private final boolean isLimited;

   public VolumeDialog(Context context, VolumeDialogArgs args) {
      super(context);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(args, "args");
      SeekBarBinding inflated = SeekBarBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
      this.binding = inflated;
      boolean limited;
      // Limited when the upper limit cuts off part of the range: with a range of 0..100, an upper
      // limit of 80 gives true and an upper limit of 100 gives false.
      if (args.getLimitUpper() < args.getVolumeMax()) {
         limited = true;
      } else {
         limited = false;
      }

      this.isLimited = limited;
      this.setCancelable(true);
      this.setTitle(2132017740);
      this.setIcon(2131231172);
      // -1 is the positive button; its listener does nothing, so pressing it only dismisses the
      // dialog.
      this.setButton(-1, context.getString(2132017513), VolumeDialog::onPositiveClick$lambda$1$lambda$0);
      // SeekBar.setMin exists only from API 26, so older devices keep a minimum of 0.
      if (Build.VERSION.SDK_INT >= 26) {
         inflated.slider.setMin(args.getVolumeMin());
      }

      inflated.slider.setMax(args.getVolumeMax());
      inflated.slider.setProgress(args.getVolume());
      int visibility;
      if (!limited) {
         // 8 is GONE, which hides the label without reserving space; 0 is VISIBLE.
         visibility = 8;
      } else {
         visibility = 0;
      }

      inflated.label.setVisibility(visibility);
      inflated.slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
         @Override
         public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // Keep the progress within the lower and upper limits.
            if (progress > args.getLimitUpper() && bar != null) {
               // Setting the progress here fires onProgressChanged again with a value inside the
               // limits, so the correction ends after one extra pass; with limits 10..80, a drag
               // to 95 snaps the bar to 80.
               bar.setProgress(args.getLimitUpper());
            } else if (progress < args.getLimitLower() && bar != null) {
               bar.setProgress(args.getLimitLower());
            }

         }

         @Override
         public void onStartTrackingTouch(SeekBar bar) {
         }

         @Override
         public void onStopTrackingTouch(SeekBar bar) {
            // Reports only when a touch drag ends, with the bar's final, already clamped progress;
            // in the example above that value is 80.
            if (bar != null) {
               Function1 listener = args.getVolumeChangeListener();
               if (listener != null) {
                  listener.invoke(bar.getProgress());
               }
            }

         }
      });
      this.setView(inflated.getRoot());
   }

   private static final void onPositiveClick$lambda$1$lambda$0(DialogInterface dialogInterface, int which) {
   }

   /**
    * Starts from all-default arguments: mask 63 sets all six bits, giving a range of 0..100,
    * limits of 0..100, volume 0 and no listener. Each setter writes into that one args object,
    * which build hands to the dialog as it is.
    */
   public static final class Builder {
      private final VolumeDialogArgs args;
      private final Context context;

      public Builder(Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         this.context = context;
         this.args = new VolumeDialogArgs(0, 0, 0, 0, 0, (Function1)null, 63, (DefaultConstructorMarker)null);
      }

      public final VolumeDialog build() {
         return new VolumeDialog(this.context, this.args);
      }

      public final Builder setLimits(int limitLower, int limitUpper) {
         this.args.setLimitLower(limitLower);
         this.args.setLimitUpper(limitUpper);
         return this;
      }

      public final Builder setVolume(int volume) {
         this.args.setVolume(volume);
         return this;
      }

      public final Builder setVolumeChangeListener(Function1 listener) {
         // Throws if listener is null, so the Builder can replace the listener but cannot clear
         // it.
         Intrinsics.checkNotNullParameter(listener, "listener");
         this.args.setVolumeChangeListener(listener);
         return this;
      }

      public final Builder setVolumeRange(int volumeMin, int volumeMax) {
         this.args.setVolumeMin(volumeMin);
         this.args.setVolumeMax(volumeMax);
         return this;
      }
   }
}
