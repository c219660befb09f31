/*
 * Returns the activity's default view model factory when invoked; for activities built on
 * BaseActivity this is the Hilt-wrapping factory from getDefaultViewModelProviderFactory.
 */
package com.jalvazo.platform.sky.ui.device.phone_tab.streaming.spotify;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;

import org.jetbrains.annotations.NotNull;

public final class SpotifyActivityFactoryProducer extends Lambda implements Function0 {
   final ComponentActivity $this_viewModels;

   public SpotifyActivityFactoryProducer(ComponentActivity $receiver) {
      super(0);
      this.$this_viewModels = $receiver;
   }

   @NotNull
   public final ViewModelProvider.Factory invoke() {
      return this.$this_viewModels.getDefaultViewModelProviderFactory();
   }
}
