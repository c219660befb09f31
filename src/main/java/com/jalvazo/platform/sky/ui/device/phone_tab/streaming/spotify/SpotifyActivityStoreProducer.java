/*
 * Supplies the activity's ViewModelStore when invoked, so view models requested through
 * ViewModelLazy are kept in and shared from that activity's store.
 */
package com.jalvazo.platform.sky.ui.device.phone_tab.streaming.spotify;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;

import org.jetbrains.annotations.NotNull;

public final class SpotifyActivityStoreProducer extends Lambda implements Function0 {
   final ComponentActivity $this_viewModels;

   public SpotifyActivityStoreProducer(ComponentActivity $receiver) {
      super(0);
      this.$this_viewModels = $receiver;
   }

   @NotNull
   public final ViewModelStore invoke() {
      return this.$this_viewModels.getViewModelStore();
   }
}
