/*
 * Hilt base class for an activity. It builds its ActivityComponentManager lazily and injects the
 * activity once, when a context first becomes available. It also wraps the default view model
 * factory with Hilt's factory. The constructor registers the context listener, so injection is
 * tied to context attachment rather than to any subclass call.
 */
package com.jalvazo.platform.sky.ui.device.schedule;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.navigation2.NavigationActivity;

import app.schedule.ScheduleActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ScheduleBaseActivity extends NavigationActivity implements GeneratedComponentManager {

  private volatile ActivityComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  ScheduleBaseActivity() {
    // Registered in the constructor so the listener is in place before the context is attached.
    registerOnContextAvailable();
  }

  private void registerOnContextAvailable() {
    addOnContextAvailableListener(new OnContextAvailableListener() {

      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Double-checked locking: the volatile field lets readers skip the lock once it is set, and the
   * lock ensures createComponentManager runs only once across threads.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * The flag is set before injecting, so any repeat call is a no-op.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ScheduleActivityInjector) generatedComponent())
              .inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is used, with the superclass factory passed in as its fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
