/*
 * Serves as a base activity that lazily builds an ActivityComponentManager and injects itself
 * once, when a context first becomes available, by passing itself as a SpotifyActivity to the
 * component's bind method. View models requested through the default factory are created by a Hilt
 * factory wrapping the platform one.
 */
package com.jalvazo.platform.sky.ui.device.phone_tab.streaming.spotify;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import spotify.SpotifyActivityListener;

public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile for the double-checked locking in componentManager; the lock object guards creation
   * so only one manager is built.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  BaseActivity() {
    // Registered in the constructor so the callback is in place before the activity receives its
    // context.
    this.addContextListener();
  }

  private void addContextListener() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        BaseActivity.this.inject();
      }
    }); }

  public final ActivityComponentManager componentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = this.createComponentManager();
        }

      }

    }
    return this.componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before binding, so repeat calls do nothing.
      injected = true;
      ((SpotifyActivityListener) generatedComponent()).bind((SpotifyActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
