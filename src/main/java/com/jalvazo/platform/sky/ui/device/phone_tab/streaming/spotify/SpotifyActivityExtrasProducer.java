/*
 * Supplies creation extras for the view model lazily. It returns the extras from an optional
 * producer when that producer returns non-null, and otherwise the activity's default creation
 * extras.
 */
package com.jalvazo.platform.sky.ui.device.phone_tab.streaming.spotify;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class SpotifyActivityExtrasProducer extends Lambda implements Function0 {
   final Function0 $extrasProducer;
   final ComponentActivity $this_viewModels;

   public SpotifyActivityExtrasProducer(Function0 $extrasProducer, ComponentActivity $receiver) {
      super(0);
      this.$extrasProducer = $extrasProducer;
      this.$this_viewModels = $receiver;
   }

   @NotNull
   public final CreationExtras invoke() {
      Function0 producer = this.$extrasProducer;
      CreationExtras extras;
      // SpotifyActivity passes null here, so for it this always falls through to the activity
      // defaults.
      if (producer != null) {
         extras = (CreationExtras)producer.invoke();
         if (extras != null) {
            return extras;
         }
      }

      extras = this.$this_viewModels.getDefaultViewModelCreationExtras();
      return extras;
   }
}
