/*
 * Gives an activity a lazily built Hilt component and runs member injection once, when the
 * activity first has a context. The constructor registers a listener that calls inject. Both
 * inject and generatedComponent reach the component through getComponentManager. The default
 * ViewModel factory is wrapped by Hilt's DefaultViewModelFactories around the superclass factory.
 */
package com.jalvazo.platform.sky.ui.setup.recognition;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.navigation2.NavigationActivity;
import app.shapeconfig.ShapeConfigurationActivityInjector;

public abstract class InjectedActivityBase extends NavigationActivity implements GeneratedComponentManager {
  /**
   * Volatile so that a thread reading it outside the lock sees a fully constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  InjectedActivityBase() {
    registerInjectionCallback();
  }

  private void registerInjectionCallback() {
    addOnContextAvailableListener(
        new androidx.activity.contextaware.OnContextAvailableListener() {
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

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      // The second null check under the lock stops two threads that both passed the first check
      // from each creating a manager.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    // The flag keeps a repeated context callback from injecting twice. The cast requires the
    // runtime object to be a ShapeConfigurationActivity.
    if (!injected) {
      injected = true;
      ((ShapeConfigurationActivityInjector) generatedComponent())
              .injectShapeConfigurationActivity((ShapeConfigurationActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
