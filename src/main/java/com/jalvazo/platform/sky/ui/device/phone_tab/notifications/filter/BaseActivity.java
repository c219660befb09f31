/*
 * Serves as a base activity that lazily creates one ActivityComponentManager and injects itself
 * once the activity has a context. Injection passes the activity to the generated component's bind
 * method and runs once per instance, guarded by a flag. View models created for the activity go
 * through a Hilt factory that wraps the platform default.
 */
package com.jalvazo.platform.sky.ui.device.phone_tab.notifications.filter;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import lanvovel.LanvoVelActivityListener;

/**
 * Base for LanvoVelActivity that owns the Hilt activity component and binds the
 * activity into it once a context exists.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the double-checked locking in componentManager publishes a fully built manager to
   * other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Registers the listener at construction so injection runs when the context becomes available,
   * ahead of subclass code that follows super.onCreate.
   */
  BaseActivity() {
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
      // Set before binding so a second call, from the listener or a subclass, does nothing.
      injected = true;
      ((LanvoVelActivityListener) generatedComponent()).bind((LanvoVelActivity) UnsafeCasts.unsafeCast(this));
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
