/*
 * Serves as the base of AlarmsActivity, providing a lazily created component manager and injecting
 * the activity once. The constructor registers a context-available listener. When the activity's
 * context becomes available, that listener calls inject, which casts the component to
 * AlarmsActivityInjector and attaches the activity.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.websettings.alarms;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.alarms.AlarmsActivityInjector;
import app.navigation2.NavigationActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class HiltAlarmsActivity extends NavigationActivity implements GeneratedComponentManager {
  // Should not be accessed directly, use getComponentManager instead.
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Double-checked locking on the volatile field creates one manager even when several threads ask
   * at once.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag keeps a repeated context-available callback from attaching the activity a second
    // time.
    if (!injected) {
      injected = true;
      ((AlarmsActivityInjector) generatedComponent()).attach(((AlarmsActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  private void setupInjection() {
    addOnContextAvailableListener(
      new OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
          inject();
        }
      });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private boolean injected = false;

  /**
   * Wraps the superclass factory, which still serves view models the component does not provide.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  HiltAlarmsActivity() {
    setupInjection();
  }
}
