/*
 * Holds the mutable settings for the volume dialog: the slider range, the clamping limits, the
 * starting volume and an optional change listener. A full constructor sets all six values, and a
 * second one fills in defaults chosen by a bit mask. equals, hashCode and toString cover every
 * field.
 */
package volumedialog;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VolumeDialogArgs {
   /**
    * Inclusive bounds that the slider is clamped to; nothing here checks them against the range.
    */
   private int limitLower;
   private int limitUpper;
   private int volume;
   /**
    * Nullable; when it is null, no one is told about volume changes.
    */
   private Function1 volumeChangeListener;
   private int volumeMax;
   private int volumeMin;

   public VolumeDialogArgs(int volumeMin, int volumeMax, int limitLower, int limitUpper, int volume, Function1 volumeChangeListener) {
      this.volumeMin = volumeMin;
      this.volumeMax = volumeMax;
      this.limitLower = limitLower;
      this.limitUpper = limitUpper;
      this.volume = volume;
      this.volumeChangeListener = volumeChangeListener;
   }

   // Each set bit of the mask replaces the matching argument with its default.
   public VolumeDialogArgs(int volumeMin, int volumeMax, int limitLower, int limitUpper, int volume, Function1 volumeChangeListener, int mask, DefaultConstructorMarker marker) {
      // Bits 1, 2, 4, 8, 16 and 32 map to the parameters in order. Mask 63 takes every default,
      // giving 0, 100, 0, 100, 0 and null, while mask 2 keeps every passed value except volumeMax,
      // which becomes 100.
      this((mask & 1) != 0 ? 0 : volumeMin,
            (mask & 2) != 0 ? 100 : volumeMax,
            (mask & 4) != 0 ? 0 : limitLower,
            (mask & 8) != 0 ? 100 : limitUpper,
            (mask & 16) != 0 ? 0 : volume,
            (mask & 32) != 0 ? null : volumeChangeListener);
   }

   public final int getLimitLower() {
      return this.limitLower;
   }

   public final int getLimitUpper() {
      return this.limitUpper;
   }

   public final int getVolume() {
      return this.volume;
   }

   public final Function1 getVolumeChangeListener() {
      return this.volumeChangeListener;
   }

   public final int getVolumeMax() {
      return this.volumeMax;
   }

   public final int getVolumeMin() {
      return this.volumeMin;
   }

   public final void setLimitLower(int limitLower) {
      this.limitLower = limitLower;
   }

   public final void setLimitUpper(int limitUpper) {
      this.limitUpper = limitUpper;
   }

   public final void setVolume(int volume) {
      this.volume = volume;
   }

   public final void setVolumeChangeListener(Function1 volumeChangeListener) {
      this.volumeChangeListener = volumeChangeListener;
   }

   public final void setVolumeMax(int volumeMax) {
      this.volumeMax = volumeMax;
   }

   public final void setVolumeMin(int volumeMin) {
      this.volumeMin = volumeMin;
   }

   @Override
   public boolean equals(Object other) {
      // Compares every field; the listener uses null-safe equality, so two instances with equal
      // numbers and no listener are equal.
      if (this == other) {
         return true;
      }
      if (!(other instanceof VolumeDialogArgs)) {
         return false;
      }
      VolumeDialogArgs args = (VolumeDialogArgs) other;
      if (this.volumeMin != args.volumeMin) {
         return false;
      }
      if (this.volumeMax != args.volumeMax) {
         return false;
      }
      if (this.limitLower != args.limitLower) {
         return false;
      }
      if (this.limitUpper != args.limitUpper) {
         return false;
      }
      if (this.volume != args.volume) {
         return false;
      }
      if (!Intrinsics.areEqual(this.volumeChangeListener, args.volumeChangeListener)) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      // Folds the five ints with multiplier 31, and int overflow wraps. For the all-default
      // instance this gives 92448200 before the listener's hash, and a null listener adds 0.
      int result = ((((this.volumeMin * 31 + this.volumeMax) * 31 + this.limitLower) * 31 + this.limitUpper) * 31 + this.volume) * 31;
      Function1 listener = this.volumeChangeListener;
      return result + (listener == null ? 0 : listener.hashCode());
   }

   @Override
   public String toString() {
      // Lists all six fields in constructor order.
      return "VolumeDialogArgs(volumeMin=" + this.volumeMin + ", volumeMax=" + this.volumeMax + ", limitLower=" + this.limitLower
            + ", limitUpper=" + this.limitUpper + ", volume=" + this.volume + ", volumeChangeListener=" + this.volumeChangeListener + ")";
   }
}
